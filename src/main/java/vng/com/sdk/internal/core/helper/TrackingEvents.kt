/*
 * Holds tracking action strings: most are Area.method pairs such as "Log.writeLog", while
 * DO_ACTION, START, END and ACK are bare words whose exact capitalization is part of the value.
 */
package vng.com.sdk.internal.core.helper

@Suppress("unused")
object TrackingEvents {
    const val DO_ACTION = "do"
    const val LOG_LOGIN_FAILED = "Log.writeLoginFailed"
    const val LOG_WRITE = "Log.writeLog"
    const val LOG_OPEN_APP = "Log.writeLogOpenApp"
    const val TRACKING_SUBMIT = "Tracking.submitTracking"
    const val BOOTSTRAP_SHOW = "Bootstrap.show"
    const val FILTER_IP_ACTIVE = "FilterIP.active"
    const val POPUP_SHOW = "Popup.show"
    const val EVENT_BUTTON_SHOW = "EventButton.show"
    const val CREATE_V2_REQUEST_LOGIN = "Createv2.RequestLogin"
    const val CREATE_V2_SEND_USER_ID = "Createv2.SendUserID"

    const val START = "Start"
    const val END = "End"

    const val ACK = "ack"
}
