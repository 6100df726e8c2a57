/*
 * Sends analytics events to AppsFlyer through AppsFlyerLib and logs the outcome of each request.
 * For registration events it also writes numbered progress markers: step 1 when the request is
 * issued and step 2 when AppsFlyer acknowledges success, so the registration flow can be followed
 * in the SDK logs. User-property and user-data calls are not sent as attributes. Instead they are
 * rerouted to fixed event names through the inherited logEventWithParams.
 */
package vng.com.sdk.internal.core.analytic

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.classExists

@Singleton
class AppsFlyerTracker @Inject constructor(
    @AppContext
    private val context: Context,
    gameInfo: GameInfo
) : BaseAnalyticsTracker(gameInfo) {
    override fun getTrackingType() = TrackingType.APPSFLYER()
    override fun isEnabled() = "com.appsflyer.AppsFlyerLib".classExists()


    /**
     * Matching uses contains, so any event name that includes the registration value as a
     * substring counts.
     */
    private fun reportEventStarted(eventName: String){
        if (eventName.contains(SdkEnums.EventName.SDK_REGISTRATION.value)){
            SdkLogger.logEvent("event_start_sent","1 of 5 steps")
        }
    }
    /**
     * This is called only from onSuccess, so a failed request never writes step 2.
     */
    private fun reportCallbackReceived(eventName: String){
        if (eventName.contains(SdkEnums.EventName.SDK_REGISTRATION.value)){
            SdkLogger.logEvent("event_callback_received","2 of 5 steps")
        }
    }
    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        reportEventStarted(eventName)

        // The request is asynchronous, and the listener below runs when AppsFlyer answers. params
        // is passed through as is and may be null.
        AppsFlyerLib.getInstance().logEvent(
            context,
            eventName,
            params,
            object: AppsFlyerRequestListener {
                override fun onSuccess() {
                    reportCallbackReceived(eventName)
                    SdkLogger.info(SdkLogger.LogType.analytics, "Sent event to AppsFlyer: $eventName")
                    Log.i(SdkLogger.LogType.analytics.tagText, "Sent event to AppsFlyer: $eventName")
                }

                // On failure only the error message is logged. The error code is ignored and no
                // step marker is written.
                override fun onError(
                    errorCode: Int,
                    errorMessage: String
                ) {
                    // Each outcome goes both to SdkLogger and directly to logcat under the
                    // analytics tag.
                    SdkLogger.error(SdkLogger.LogType.analytics, "Failed to send event to AppsFlyer: $eventName, error: $errorMessage")
                    Log.i(SdkLogger.LogType.analytics.tagText, "Failed to send event to AppsFlyer: $eventName, error: $errorMessage")
                }
            }
        )
    }

    /**
     * User properties are logged as the SDK_CLICK_LOGIN_LANGUAGE event, with the map passed
     * unchanged.
     */
    override fun setUserProperties(params: HashMap<String, Any?>?) {
        logEventWithParams(SdkEnums.EventName.SDK_CLICK_LOGIN_LANGUAGE, params)
    }

    /**
     * User data is likewise logged under SDK_CLICK_LOGIN_SUPPORT.
     */
    override fun trackUserData(params: HashMap<String, Any?>?) {
        logEventWithParams(SdkEnums.EventName.SDK_CLICK_LOGIN_SUPPORT, params)
    }
}
