/*
 * Holds the string keys used when analytics and error payloads are built as maps, so every
 * producer spells a field the same way; each constant is a compile-time value that is inlined
 * where it is used.
 */
package vng.com.sdk.internal.core.helper

internal object EventKeys {
    const val USER_ID = "user_id"
    const val USER_INFO = "user_info"
    const val SOCIAL_ID = "social_id"
    /**
     * SESSION_ID and STEP name the inner fields of the JSON that SdkLogger.logEvent writes.
     */
    const val SESSION_ID = "session_id"
    const val RETRY_COUNT = "retry_count"
    const val STEP = "step"
    const val ERROR_MESSAGE = "error_message"
    const val ERROR_DATA = "error_data"
    const val ERROR_CODE = "error_code"
    const val ERROR_TYPE = "error_type"
    const val CHANNEL = "channel"
    const val REMOTE = "remote"
    const val METHOD = "method"
    const val FLOW = "flow"
    const val ERROR_TIMESTAMP = "error_timestamp"
    const val DEVICE_INFO = "device_info"
    const val RESPONSE_INFO = "response_info"
    const val TIMESTAMP = "timestamp"
    const val MODEL = "model"
    const val PACKAGE = "package"
    const val VERSION = "version"
    const val OS = "os"
    const val DEVICE_ID = "device_id"
    const val SDK_VERSION = "sdk_version"
    const val NETWORK_TYPE = "network_type"
    const val LOGIN_INFO = "login_info"
    const val COUNTRY_CODE = "country_code"
    const val GAME_VERSION = "game_version"

    const val APPSFLYER_ID = "appsflyer_id"
    const val LAST_TRACKING_EVENT = "last_tracking_event"

    const val STATUS = "status"
}
