/*
 * Fans every analytics call out to a list of enabled trackers injected at construction, and for
 * some events also sends a flattened copy of the parameters to the data platform over this
 * manager's own SDK socket. The constructor fills the tracker list in a fixed order, keeping only
 * trackers that report themselves enabled. It then subscribes to the stored user config and pushes
 * the current user to AppsFlyer, ThinkingData and the CleverTap profile. Each overriding method
 * calls every tracker in list order before any data-platform step, so per-tracker side effects
 * happen first.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import cn.thinkingdata.analytics.TDAnalytics
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONException
import org.json.JSONObject
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.socket.SocketMode

@Singleton
internal class TrackingManager @Inject constructor(
    appsflyerTracking: AppsFlyerTracker,
    facebookTracking: FacebookTracker,
    firebaseTracking: FirebaseTracker,
    cyvonixIDTracking: GgAnalyticsTracker,
    passTracking: PassTracker,
    adRevenueTracking: AppsFlyerAdRevenueTracker,
    cleverTapTracking: CleverTapTracker,
    thinkingDataTracking: ThinkingDataTracker,
    apolloTracking: ApolloTracker,
    gameInfo: GameInfo,
) : BaseAnalyticsTracker(gameInfo) {
    /**
     * The manager covers every channel, so it reports ALL instead of a single tracking type.
     */
    override fun getTrackingType(): TrackingType {
        return TrackingType.ALL
    }

    /**
     * Always true, so the manager itself is never filtered out the way child trackers are in
     * addTracking.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * SDK mode decides, in sendSocketMessage, whether this manager's own connection also reports a
     * message.
     */
    override fun getSocketSettings() = SocketMode.SDK
    /**
     * Child trackers are disconnected before the base class tears down this manager's own
     * connection.
     */
    override fun disconnect() {
        trackers.forEach { it.disconnect() }
        super.disconnect()
    }

    /**
     * The event name gets the data-platform prefix, so "login" is sent as "vgsdk_dp_login", and a
     * null name becomes "vgsdk_dp_null" through string templating. The prefixed name goes to
     * trackLastEvent and into the "EventType" key. When there is no socket connection, the event
     * is dropped without error.
     */
    private fun sendToDataPlatform(eventName: String?, params: HashMap<String, *>?) {
        val eventParams = buildEventParams(params)
        val name = "vgsdk_dp_$eventName"
        trackLastEvent(name)
        eventParams["EventType"] = name
        getSocketConnection()?.reportEvent(eventParams.mapToJson())
    }

    /**
     * This must stay above the init block, because Kotlin runs property initializers and init
     * blocks in source order; otherwise addTracking would write to a list that is not yet created.
     */
    private val trackers = arrayListOf<BaseAnalyticsTracker>()

    init {
        addTracking(appsflyerTracking)
        addTracking(facebookTracking)
        addTracking(firebaseTracking)
        addTracking(cyvonixIDTracking)
        addTracking(passTracking)
        addTracking(adRevenueTracking)
        addTracking(cleverTapTracking)
        addTracking(thinkingDataTracking)
        addTracking(apolloTracking)
        // The callback changes state only on the first login, or when the stored user's login type
        // differs from the cached one; a repeated delivery for the same channel is a no-op.
        SdkCore.getInstance().userConfig.retrieveDataStore(
            CallbackWithScope(success = { userConfig ->
                // login lần đầu hoặc login lại bằng channel khác
                if (this.userInfo == null || this.userInfo?.loginType != userConfig.getCurrentUserInfo()?.loginType) {
                    setUserInfo(userConfig.getCurrentUserInfo())
                    // Vendor calls are guarded by classExists, so they are skipped when AppsFlyer
                    // or ThinkingData is not on the classpath.
                    userConfig.getCurrentUserInfo()?.let { userInfo ->
                        if ("com.appsflyer.AppsFlyerLib".classExists()) {
                            AppsFlyerLib.getInstance().setCustomerUserId(userInfo.userId)
                        }
                        if ("cn.thinkingdata.analytics.TDAnalytics".classExists()) {
                            try {
                                // JSONObject.put can throw JSONException; it is caught here, so a
                                // failure only skips the ThinkingData super properties.
                                val properties = JSONObject().apply {
                                    put("login_channel", userInfo.loginTypeForTracking())
                                    put("user_id", userInfo.userId)
                                }
                                TDAnalytics.setSuperProperties(properties)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Update clevertap profile
                    val userInfoMap = hashMapOf<String, Any>()
                    // This reads the userInfo just set above. Missing values become empty strings,
                    // so the profile always carries user_id, social_id and country_code.
                    userInfoMap.put("user_id", this.userInfo?.userId ?: "")
                    userInfoMap.put("social_id", this.userInfo?.socialID ?: "")
                    val ipInfo = SdkCore.getInstance().gameConfig.getConfig2().country
                    userInfoMap.put("country_code", ipInfo?.countryCode ?: "")
                    val cleverTapProfile = hashMapOf<String, Any?>()
                    // CleverTap receives the user map serialized as one JSON string under
                    // "user_info", not as separate profile fields.
                    cleverTapProfile["user_info"] = GsonUtils.toJson(userInfoMap)
                    // This goes through the manager's own fan-out, which works because all
                    // addTracking calls ran before the callback was registered.
                    trackCleverTapProfile(cleverTapProfile)
                }
            }),
            allowCallback = false,
        )
    }

    /**
     * Enablement is checked once, at construction; a tracker rejected here receives no later calls
     * even if it becomes enabled.
     */
    private fun addTracking(tracking: BaseAnalyticsTracker) {
        if (tracking.isEnabled()) {
            logDebug("addTracking $tracking")
            trackers.add(tracking)
        }
    }


    /**
     * After forwarding to every tracker, the manager also keeps the params locally through
     * putParams.
     */
    override fun addParams(params: HashMap<String, Any?>, vararg trackingTypes: TrackingType) {
        trackers.forEach {
            it.addParams(params, *trackingTypes)
        }
        putParams(params)
    }

    override fun setUserProperties(params: HashMap<String, Any?>?) {
        trackers.forEach {
            it.setUserProperties(params)
        }
    }


    override fun sendJson(jsonObject: JSONObject?) {
        trackers.forEach {
            it.sendJson(jsonObject)
        }
    }

    override fun addParam(key: String, value: Any?, vararg trackingTypes: TrackingType) {
        trackers.forEach {
            it.addParam(key, value, *trackingTypes)
        }
        putParam(key,value)
    }

    /**
     * Only trackers whose socket setting matches socketMode get the JSON. The manager's own
     * connection reports it only for SDK mode with non-null JSON; for example, SDK mode with a
     * null object reaches matching trackers but is not reported here.
     */
    fun sendSocketMessage(socketMode: SocketMode, jsonObject: JSONObject?) {
        trackers.forEach {
            if (it.getSocketSettings() == socketMode) {
                it.sendJson(jsonObject)
            }
        }
        if (socketMode == getSocketSettings() && jsonObject != null) {
            getSocketConnection()?.reportEvent(jsonObject)
        }
    }

    override fun logCustomEventParams(
        eventName: String?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType,
        isSendToDP: Boolean,
        usePrefix: Boolean,
    ) {
        // Children get the event without the data-platform flag, so the data-platform copy is sent
        // once, below, instead of once per tracker.
        trackers.forEach {
            it.logCustomEventParams(eventName, params, *trackingTypes, usePrefix = usePrefix)
        }
        if (isSendToDP) {
            sendToDataPlatform(eventName, params)
        }
    }

    override fun logCustomEvent(
        eventName: String?,
        bundle: Bundle?,
        trackingTypes: Array<out TrackingType>,
        isSendToDP: Boolean,
    ) {
        trackers.forEach {
            it.logCustomEvent(eventName, bundle, trackingTypes)
        }
        if (isSendToDP) {
            // The Bundle is copied into a map with null values dropped; a null bundle yields null
            // params for sendToDataPlatform.
            val params = bundle?.let {
                val map = HashMap<String, Any?>()
                val keys: Set<String> = bundle.keySet()
                for (key in keys) {
                    val value = bundle[key]
                    if (value != null) {
                        map[key] = value
                    }
                }
                map
            }
            sendToDataPlatform(eventName, params)
        }
    }

    override fun trackEventWithLastEvent(
        eventName: String,
        parameters: HashMap<String, Any?>,
        vararg trackingTypes: TrackingType,
    ) {
        trackers.forEach {
            it.trackEventWithLastEvent(eventName, parameters, *trackingTypes)
        }
        // The data-platform copy keeps only String values plus last_tracking_event. For example,
        // {"level": 5, "name": "a"} sends just name and last_tracking_event. A String parameter
        // named "last_tracking_event" overwrites the stored value, because putAll runs after it.
        val paramsDp = hashMapOf<String, Any>()
        // This is read after the trackers were called, so it holds whatever the base class has
        // recorded as the last event at that point.
        paramsDp["last_tracking_event"] = lastEventName
        val mutablePayload: MutableMap<String, Any> = HashMap()
        for ((key, value) in parameters) {
            when (value) {
                null -> {
                }

                is String -> {
                    mutablePayload[key] = value
                }
            }
        }
        paramsDp.putAll(mutablePayload)
        sendToDataPlatform(eventName, paramsDp)
    }

    override fun trackUserData(params: HashMap<String, Any?>?) {
        trackers.forEach {
            it.trackUserData(params)
        }
    }

    /**
     * Ad revenue is only forwarded to trackers; no data-platform copy is sent.
     */
    override fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>,
    ) {
        trackers.forEach {
            it.trackAdRevenue(
                monetizationNetwork,
                mediationNetwork,
                eventRevenueCurrency,
                eventRevenue,
                nonMandatory
            )
        }
    }

    override fun trackNotification(notificationEvent: NotificationEvent) {
        trackers.forEach {
            it.trackNotification(notificationEvent)
        }
    }

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        trackers.forEach {
            it.sendEvent(eventName, params)
        }
    }

    override fun trackInitiatedCheckout(params: Bundle?, price: Double) {
        trackers.forEach {
            it.trackInitiatedCheckout(params, price)
        }
    }

    override fun trackPurchase(params: Bundle?, price: Double, currency: String) {
        trackers.forEach {
            it.trackPurchase(params, price, currency)
        }
    }

    override fun updateProfile(profile: HashMap<String, Any?>) {
        trackers.forEach {
            it.updateProfile(profile)
        }
    }

    override fun trackLoginFlow(type: LoginType?, step: SdkEnums.StepType, params: HashMap<String, *>?) {
        trackers.forEach {
            it.trackLoginFlow(type, step, params)
        }
        // Every login-flow step is also sent to the data platform under the SDK login-flow event
        // name, with the raw params, regardless of type or step.
        sendToDataPlatform(SdkEnums.EventName.SDK_LOGIN_FLOW.value, params)
    }

    override fun trackCharge(
        chargeDetails: HashMap<String, Any?>,
        items: ArrayList<HashMap<String, Any?>>,
    ) {
        trackers.forEach {
            it.trackCharge(chargeDetails, items)
        }
    }

    override fun trackScreen(screenName: String) {
        trackers.forEach {
            it.trackScreen(screenName)
        }
    }

    override fun trackError(errorMessage: String, errorCode: Int) {
        trackers.forEach {
            it.trackError(errorMessage, errorCode)
        }
    }

    override fun trackCleverTapProfile(profile: HashMap<String, Any?>, cleverTapID: String?) {
        trackers.forEach {
            it.trackCleverTapProfile(profile, cleverTapID)
        }
    }

    /**
     * Registration and deregistration are both forwarded as-is; a null fcmId is passed through
     * unchanged.
     */
    override fun trackPushRegistration(fcmId: String?, register: Boolean) {
        trackers.forEach {
            it.trackPushRegistration(fcmId, register)
        }
    }
}
