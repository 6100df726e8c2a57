package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums

/**
 * Contract shared by the analytics backends. The defaults declared here carry over to overrides,
 * since Kotlin forbids restating them in an override.
 */
interface TrackingListener {
    /**
     * Track initiated checkout
     */
    fun trackInitiatedCheckout(params: Bundle? = null, price: Double)

    /**
     * Track purchase event with params and price
     *
     * @param params The params to pass
     * @param price The price value
     * @param currency The price value currency
     */
    fun trackPurchase(params: Bundle? = null, price: Double, currency: String)

    /**
     * TrackingManager passes the prefixed data-platform name here, for example "vgsdk_dp_login".
     */
    fun trackLastEvent(lastEventName: String)

    fun setUserProperties(params: HashMap<String, Any?>? = null)

    /**
     * Track screen
     *
     * @param screenName The screen name
     */
    fun trackScreen(screenName: String)

    /**
     * Track Error Flow
     *
     * @param errorMessage the error string
     * @param errorCode the error code
     */
    fun trackError(errorMessage: String, errorCode: Int)

    /**
     * Track ad revenues with params
     *
     * @param monetizationNetwork Ad monetization network name
     * @param mediationNetwork Mediation network name
     * @param eventRevenueCurrency The currency for event revenue
     * @param eventRevenue The revenue for event
     * @param nonMandatory Non-mandatory data
     */
    fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>,
    )

    /**
     * Omitting trackingTypes targets every type through ALL.
     */
    fun trackEventWithLastEvent(
        eventName: String,
        parameters: HashMap<String, Any?>,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
    )

    /**
     * Track Push Notifications registration
     *
     * @param fcmId the FCM ID, or null
     * @param register true when registering, false when deregistering
     */
    fun trackPushRegistration(fcmId: String?, register: Boolean)

    /**
     * update user profile
     */
    fun updateProfile(profile: HashMap<String, Any?>)

    /**
     * update user data
     */
    fun trackUserData(params: HashMap<String, Any?>? = null)

    /**
     * tracking charge details and purchased items
     */
    fun trackCharge(
        chargeDetails: HashMap<String, Any?>,
        items: ArrayList<HashMap<String, Any?>>,
    )

    /**
     * TrackingManager's init calls this without an ID, so implementations must accept a null
     * cleverTapID.
     */
    fun trackCleverTapProfile(profile: HashMap<String, Any?>, cleverTapID: String? = null)
    fun trackNotification(notificationEvent: NotificationEvent)

    /**
     * tracking login flow
     */
    fun trackLoginFlow(type: LoginType?, step: SdkEnums.StepType, params: HashMap<String, *>?)
    /**
     * TrackingManager reads this once, when it registers trackers. An implementation that returns
     * false then receives no calls from it.
     */
    fun isEnabled(): Boolean
}
