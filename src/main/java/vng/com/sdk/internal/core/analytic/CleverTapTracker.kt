/*
 * Adapts the tracker interface to CleverTap, mapping each tracking override onto one CleverTapAPI
 * call. These cover events, charges, screens, profiles, errors, login and FCM registration. The
 * injected instance is typed Any? and cast with as? on every call. When it is null or not a
 * CleverTapAPI, the call does nothing and throws nothing.
 */
package vng.com.sdk.internal.core.analytic

import com.clevertap.android.sdk.CleverTapAPI
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.qualifier.CleverTapInstance
import vng.com.sdk.internal.core.helper.extensions.classExists

@Singleton
class CleverTapTracker @Inject constructor(
    @CleverTapInstance
    private val cleverTapAPI: Any?,
    gameInfo: GameInfo,
) : BaseAnalyticsTracker(gameInfo) {
    override fun getTrackingType() = TrackingType.CLEVERTAP()

    /**
     * Enabled only when classExists finds CleverTapAPI. This check does not look at whether the
     * injected instance is null.
     */
    override fun isEnabled() = "com.clevertap.android.sdk.CleverTapAPI".classExists()

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        (cleverTapAPI as? CleverTapAPI)?.pushEvent(eventName, params)
    }

    /**
     * Charge details and item maps are passed unchanged to CleverTap's charged-event call.
     */
    override fun trackCharge(
        chargeDetails: HashMap<String, Any?>,
        items: ArrayList<HashMap<String, Any?>>,
    ) {
        (cleverTapAPI as? CleverTapAPI)?.pushChargedEvent(chargeDetails, items)
    }

    override fun trackScreen(screenName: String) {
        (cleverTapAPI as? CleverTapAPI)?.recordScreen(screenName)
    }

    override fun updateProfile(profile: HashMap<String, Any?>) {
        (cleverTapAPI as? CleverTapAPI)?.pushProfile(profile)
    }

    override fun trackError(errorMessage: String, errorCode: Int) {
        (cleverTapAPI as? CleverTapAPI)?.pushError(errorMessage, errorCode)
    }

    /**
     * The CleverTap ID may be null. Both arguments go unchanged to onUserLogin.
     */
    override fun trackCleverTapProfile(profile: HashMap<String, Any?>, cleverTapID: String?) {
        (cleverTapAPI as? CleverTapAPI)?.onUserLogin(profile, cleverTapID)
    }

    /**
     * The register flag is passed through, so the same method serves both registering and
     * unregistering the FCM token.
     */
    override fun trackPushRegistration(fcmId: String?, register: Boolean) {
        (cleverTapAPI as? CleverTapAPI)?.pushFcmRegistrationId(fcmId, register)
    }
}
