/*
 * Sends analytics events through the platform bridge, but only while a particular analytics class
 * can be found on the classpath, checking for that class anew on each send. putParams keeps the
 * base handling and also pushes the String-valued params to the platform as metadata, while
 * trackLoginFlow turns a login step into a fixed event name and passes it to logEventType.
 */
package vng.com.sdk.internal.core.analytic

import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums.EventName
import vng.com.sdk.internal.core.enums.SdkEnums.StepType
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.platform.PlatformBridge

/**
 * GG SDK Tracker - Forwards events via PlatformBridge if GG SDK is present in host app classpath
 */
@Singleton
internal class GgAnalyticsTracker @Inject constructor(
    private val platform: PlatformBridge,
    gameInfo: GameInfo
) : BaseAnalyticsTracker(gameInfo) {

    /**
     * The given params are ignored; the fixed event goes out with null params.
     */
    override fun trackUserData(params: HashMap<String, Any?>?) {
        sendEvent(EventName.SDK_CLICK_SUPPORT_BTN.value, null)
    }

    override fun setUserProperties(params: HashMap<String, Any?>?) {
        sendEvent(EventName.SDK_CLICK_LANGUAGE_BTN.value, null)
    }

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        // Forward only the String params to the platform
        val utmParams = HashMap(params.filterValues { it is String }
            .mapValues { it.value as String })
        // Example: {a="x", n=3, b=null} yields {a="x"}, since neither 3 nor null is a String.
        platform.setMetadata(utmParams)
    }

    override fun getTrackingType(): TrackingType = TrackingType.VNGGAMESID()

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        // When the class is absent the event is dropped with no error.
        val sdkExists = "vn.com.vng.gg.ggsigninsdk.analytics.GgAnalytics".classExists()
        if (sdkExists) {
            // Null-valued entries are removed, e.g. {k=1, x=null} becomes {k=1}; null params stay
            // null.
            platform.logEvent(eventName, params?.let { HashMap(it.filterValues { v -> v != null }.mapValues { e -> e.value as Any }) })
        }
    }

    override fun isEnabled(): Boolean = "vn.com.vng.gg.ggsigninsdk.analytics.GgAnalytics".classExists()

    override fun trackLoginFlow(type: LoginType?, step: StepType, params: HashMap<String, *>?) {
        // Only SHOW_VIEW and CLICK steps are tracked
        val eventName =
            when (step) {
                StepType.SHOW_VIEW -> EventName.SDK_LOGIN_FORM_SHOWN
                // A CLICK with a null or unlisted login type maps to null and logs nothing.
                StepType.CLICK -> when (type) {
                    LoginType.GGID -> EventName.SDK_CLICK_GGID_LOGIN_BTN
                    LoginType.ZINGID -> EventName.SDK_CLICK_ZING_LOGIN_BTN
                    LoginType.FACEBOOK -> EventName.SDK_CLICK_FB_LOGIN_BTN
                    LoginType.GOOGLE -> EventName.SDK_CLICK_GOOGLE_LOGIN_BTN
                    LoginType.APPLE -> EventName.SDK_CLICK_APPLE_LOGIN_BTN
                    LoginType.GUEST -> EventName.SDK_CLICK_GUEST_LOGIN_BTN
                    else -> null
                }
                else -> null
            }

        eventName?.let { logEventType(it) }
    }
}
