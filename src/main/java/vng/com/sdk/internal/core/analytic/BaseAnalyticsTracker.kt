/*
 * Base for analytics trackers that share one set of default parameters and send every logged event
 * through one pipeline. The logEvent and logCustomEvent entry points all lead to
 * logCustomEventParams, which acts only on calls aimed at ALL or at this tracker's type, merges a
 * fresh timestamp, the default parameters and the caller's non-null values, and passes the result
 * to sendLog. sendLog adds the prefix to the name, reports the event as JSON over an optional
 * socket, records it as the last event and then calls the subclass's sendEvent. Default parameters
 * are read and written only while holding a lock on their map.
 */
package vng.com.sdk.internal.core.analytic

import android.os.Bundle
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import java.util.Currency
import java.util.UUID
import org.json.JSONObject
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.mapToJson
import vng.com.sdk.internal.core.socket.GameSocketClient
import vng.com.sdk.internal.core.socket.SocketMode

abstract class BaseAnalyticsTracker(val gameInfo: GameInfo) : TrackingListener {
    /**
     * Gives the runtime subclass name, not this base class name, so debug logs show which tracker
     * wrote them.
     */
    private val simpleClassName
        get() = this::class.java.simpleName

    companion object {
        /**
         * Created once when the class is loaded, so every tracker instance in the process starts
         * with the same session_id.
         */
        val sessionId: String = UUID.randomUUID().toString()
    }

    /**
     * sendLog calls this only after its prefixing, socket report and logging have run, so a caller
     * can replace just the final delivery step.
     */
    abstract class SendLogCallback {
        abstract fun onEvent(eventName: String)
    }

    var userInfo: UserInfo? = null
        private set

    /**
     * Stays null until getSocketConnection manages to build a client.
     */
    private var socketConnection: GameSocketClient? = null
    var lastEventName: String = ""
        private set
    /**
     * Seeded with session_id; putParam or putParams can overwrite it for this instance because
     * later writes replace earlier keys.
     */
    private val defaultParams = hashMapOf<String, Any?>(
        "session_id" to sessionId,
    )

    abstract fun sendEvent(eventName: String, params: HashMap<String, Any?>?)
    abstract fun getTrackingType(): TrackingType

    /**
     * Runs after the property initializers above, so socketConnection and defaultParams already
     * exist here. Because it runs during base construction, any override of getSocketSettings runs
     * before the subclass's own property initializers.
     */
    init {
        getSocketConnection()?.connect()
    }

    /**
     * The base class does nothing for these listener callbacks; a subclass overrides the ones its
     * backend handles.
     */
    override fun trackInitiatedCheckout(params: Bundle?, price: Double) {}

    override fun setUserProperties(params: HashMap<String, Any?>?) {}

    override fun updateProfile(profile: HashMap<String, Any?>) {}

    /**
     * Builds the client lazily and keeps it. If getSocketSettings returns null, or
     * gameInfo.getSocket returns null for those settings, nothing is stored and the next call
     * tries again. The getSocket result only decides whether to build; the client itself is built
     * from socketSettings.
     */
    fun getSocketConnection(): GameSocketClient? {
        return socketConnection ?: getSocketSettings()?.let { socketSettings ->
            gameInfo.getSocket(socketSettings)?.let {
                GameSocketClient(socketSettings).apply {
                    socketConnection = this
                }
            }
        }
    }

    /**
     * Goes through the lazy getter rather than reading the field directly.
     */
    open fun disconnect() {
        getSocketConnection()?.disconnect()
    }

    override fun trackPurchase(params: Bundle?, price: Double, currency: String) {}

    private fun buildBaseParams(): HashMap<String, Any?> {
        return hashMapOf(
            "timestamp" to currentTimestampSeconds,
        )
    }

    override fun trackAdRevenue(
        monetizationNetwork: String,
        mediationNetwork: MediationNetwork,
        eventRevenueCurrency: Currency,
        eventRevenue: Double,
        nonMandatory: Map<String, String>
    ) {

    }

    /**
     * Merges the values into the shared defaults without checking the tracking type; addParams
     * applies that filter first.
     */
    open fun putParams(params: HashMap<String, Any?>) {
        logDebug("params: $params, trackingType: ${getTrackingType()}")
        synchronized(defaultParams) {
            defaultParams.putAll(params)
        }
    }

    /**
     * The result is built in layers, and each later layer wins. First the fresh timestamp, then
     * any default whose key is not already present, then every non-null value from params.
     * Example: defaults {session_id=s, level=3} with params {level=5, x=null} give {timestamp,
     * session_id=s, level=5}. Null defaults are still copied here.
     */
    fun buildEventParams(params: HashMap<String, *>?): HashMap<String, Any?> {
        val tempParams = buildBaseParams()

        val defaultParamsTemp: HashMap<String, Any?>
        // Copies the defaults under the lock and iterates over the copy, so concurrent putParam
        // calls cannot modify the map during the loop.
        synchronized(defaultParams) {
            defaultParamsTemp = HashMap(defaultParams)
        }

        defaultParamsTemp.forEach { (key, value) ->
            if (!tempParams.containsKey(key)) {
                tempParams[key] = value
            }
        }

        val tempBundle = HashMap<String, Any?>()
        params?.forEach {
            // Both the String and else branches store the value, so the only effect of this check
            // is to skip nulls.
            when (it.value) {
                is String -> {
                    tempBundle[it.key] = it.value
                }

                null -> {
                    // Skip if value is null
                }

                else -> {
                    tempBundle[it.key] = it.value
                }
            }
        }
        tempParams.putAll(tempBundle)
        return tempParams
    }

    override fun trackNotification(notificationEvent: NotificationEvent) {
    }

    override fun trackLastEvent(lastEventName: String) {
        this.lastEventName = lastEventName
    }

    override fun trackCleverTapProfile(profile: HashMap<String, Any?>, cleverTapID: String?) {}

    override fun trackCharge(
        chargeDetails: HashMap<String, Any?>,
        items: ArrayList<HashMap<String, Any?>>
    ) {
    }

    override fun trackError(errorMessage: String, errorCode: Int) {}

    override fun trackPushRegistration(fcmId: String?, register: Boolean) {}

    override fun trackScreen(screenName: String) {}

    override fun trackUserData(params: HashMap<String, Any?>?) {}

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    open fun addParams(
        params: HashMap<String, Any?>,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        // With the default argument of ALL, every tracker accepts the values. Otherwise the values
        // are stored only on the tracker whose type appears in the list.
        if (trackingTypes.contains(TrackingType.ALL) || trackingTypes.contains(getTrackingType())) {
            putParams(params)
        }
    }

    open fun addParam(
        key: String,
        value: Any?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        if (trackingTypes.contains(TrackingType.ALL) || trackingTypes.contains(getTrackingType())) {
            putParam(key, value)
        }
    }

    open fun putParam(key: String, value: Any?) {
        logDebug("key: $key, value: $value, trackingType: ${getTrackingType()}")
        synchronized(defaultParams) {
            defaultParams[key] = value
        }
    }

    open fun logCustomEvent(
        eventName: String?,
        bundle: Bundle?,
        trackingTypes: Array<out TrackingType> = arrayOf(TrackingType.ALL),
        isSendToDP: Boolean = true
    ) {
        // Converts the Bundle into a map and drops keys whose value is null. A null bundle gives a
        // null map, which buildEventParams treats as empty.
        if (trackingTypes.contains(TrackingType.ALL) || trackingTypes.contains(getTrackingType())) {
            val tempParams = bundle?.let {
                val hashMapParams = hashMapOf<String, Any?>()
                for (k in bundle.keySet()) {
                    val v: Any? = bundle.get(k)
                    if (v != null) {
                        hashMapParams[k] = v
                    }
                }
                return@let hashMapParams
            }
            // The isSendToDP argument received here is not passed on; true is always sent.
            logCustomEventParams(eventName, tempParams, *trackingTypes, isSendToDP = true)
        }
    }

    /** [usePrefix] false sends the name as given, without the prefix of the matching type. */
    open fun logCustomEventParams(
        eventName: String?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL),
        isSendToDP: Boolean = true,
        usePrefix: Boolean = true,
    ) {
        // Only send when trackingTypes contains ALL or the current tracker's type
        val indexOfCurrentType = trackingTypes.indexOf(getTrackingType())
        // If ALL is passed but this tracker's type is not in the list, indexOfCurrentType is -1,
        // so the event is sent with getTrackingType() and its own prefix.
        if (trackingTypes.contains(TrackingType.ALL) || indexOfCurrentType >= 0) {
            // Update timestamp

            val tempParams = buildEventParams(params)

            // Null values can still be present at this point because buildEventParams copies null
            // defaults.
            val finalParams = HashMap<String, Any?>()

            // Drop null values
            tempParams.forEach {
                when (it.value) {
                    is String -> {
                        finalParams[it.key] = it.value
                    }

                    null -> {
                        // Skip if value is null
                    }

                    else -> {
                        finalParams[it.key] = it.value
                    }
                }
            }

            // Use the supplied tracking type matching this tracker (with its prefix), else this tracker's own type
            sendLog(
                eventName,
                finalParams,
                if (usePrefix && indexOfCurrentType >= 0 && indexOfCurrentType < trackingTypes.size) {
                    // The passed instance is used when this tracker's type is equal to one of the
                    // entries. Its prefix then applies, as with the prefixes trackLoginFlow
                    // supplies.
                    trackingTypes[indexOfCurrentType]
                } else {
                    getTrackingType()
                }
            )
        }
    }

    /**
     * Sends an empty map, so the event carries only the timestamp and the default parameters.
     */
    fun logEvent2(eventName: String?, vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)) {
        logCustomEventParams(eventName, hashMapOf<String, Any?>(), *trackingTypes, isSendToDP = true)
    }

    fun logEventWithBundle(
        eventName: SdkEnums.EventName?,
        bundle: Bundle?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        // Passes the bundle unchanged; logCustomEvent converts it and drops null values.
        logCustomEvent(eventName?.value, bundle, trackingTypes, true)
    }

    fun logEventWithParams(
        eventName: SdkEnums.EventName?,
        params: HashMap<String, *>?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        logCustomEventParams(eventName?.value, params, *trackingTypes, isSendToDP = true)
    }

    fun logEventType(
        eventName: SdkEnums.EventName?,
        vararg trackingTypes: TrackingType = arrayOf(TrackingType.ALL)
    ) {
        logCustomEventParams(eventName?.value, hashMapOf<String, Any?>(), *trackingTypes, isSendToDP = true)
    }

    /**
     * If the caller passes no callback, the default one calls sendEvent with the params argument
     * itself. When that argument is null, sendEvent receives null, not the local empty map.
     */
    fun sendLog(
        eventName: String?,
        params: HashMap<String, Any?>?,
        trackingType: TrackingType,
        sendLog: SendLogCallback = object : SendLogCallback() {
            // Default send log function
            override fun onEvent(eventName: String) {
                sendEvent(eventName, params)
            }
        },
    ) {
        try {
            // Prepend prefix if exists
            @Suppress("NAME_SHADOWING")
            val eventName = if (trackingType.prefix != null) {
                "${trackingType.prefix}$eventName"
            } else {
                eventName
            }

            // Add event type for the socket report
            val params = params ?: hashMapOf()
            // EventType is added only so that the socket report includes it, and it is removed
            // right after sendJson. Because the map is the caller's object, sendEvent and the
            // debug log do not see it.
            params["EventType"] = eventName.toString()


            // The blank check runs after prefixing, so it applies to the final name.
            if (!eventName.isNullOrBlank()) {
                sendJson(params.mapToJson())
                params.remove("EventType")
                val bundleText = StringBuilder().apply {
                    append("\n\t\t")
                    for ((k, v) in params) {
                        append("- ").append(k).append(": ").append(v).append("\n\t\t")
                    }
                }
                val logData = "SEND_EVENT: ${getTrackingType().name}\n\tEventName: $eventName\n\tparams: $bundleText"
                logDebug(logData)

                // Stored before delivery, so the name is recorded even if onEvent then throws. It
                // is the prefixed name that trackEventWithLastEvent later reports.
                trackLastEvent(lastEventName = eventName)
                sendLog.onEvent(eventName)
            } else {
                SdkLogger.warn(
                    logType = SdkLogger.LogType.debug,
                    message = "Cannot send event because eventName is empty"
                )
            }
        } catch (e: Throwable) {
            // Catches any Throwable from prefixing, the socket report or delivery, so logging
            // never propagates an error to the caller.
            e.logIfDebug()
        }
    }

    override fun trackLoginFlow(type: LoginType?, step: SdkEnums.StepType, params: HashMap<String, *>?) {
        logEventWithParams(
            SdkEnums.EventName.SDK_LOGIN_FLOW,
            params,
            TrackingType.APPSFLYER(prefix = "vgsdk_af_"),
            TrackingType.FACEBOOK(prefix = "vgsdk_fb_"),
            TrackingType.FIREBASE(prefix = "vgsdk_frb_"),
            TrackingType.CLEVERTAP(prefix = "vgsdk_clt_"),
            TrackingType.THINKING_DATA(prefix = "vgsdk_td_")
        )
    }

    /**
     * Attaches the previously recorded event name and then sends the new event, which in turn
     * replaces lastEventName.
     */
    override fun trackEventWithLastEvent(eventName: String, parameters: HashMap<String, Any?>, vararg trackingTypes: TrackingType) {
        val tempParams = hashMapOf<String, Any?>("last_tracking_event" to lastEventName)

        val tempBundle = HashMap<String, Any?>()
        // Unlike buildEventParams, this loop keeps only String values, so numbers and other types
        // are dropped. A caller key named last_tracking_event would overwrite the recorded name.
        parameters.forEach {
            when (it.value) {
                is String -> {
                    tempBundle[it.key] = it.value
                }

                null -> {
                    // Skip if value is null
                }

                else -> {
                    // Only String values are kept
                }
            }
        }
        tempParams.putAll(tempBundle)

        logCustomEventParams(eventName, tempParams, *trackingTypes, isSendToDP = true)
    }

    /**
     * Does nothing if the JSON is null or no socket client can be built.
     */
    open fun sendJson(jsonObject: JSONObject?) {
        jsonObject?.let {
            getSocketConnection()?.reportEvent(it)
        }
    }

    /**
     * Returning null here means the base class never opens a socket; subclasses supply settings to
     * enable it.
     */
    open fun getSocketSettings(): SocketMode? {
        return null
    }

    fun logDebug(vararg params: Any?) {
        // Frame 1 is the method that called logDebug, such as putParam, so despite its name
        // fileName holds a method name.
        var fileName = Throwable().stackTrace[1].methodName
        val logText = "${this.simpleClassName}\n\t$fileName\n\tparams: ${params.joinToString()}"
        SdkLogger.debug(
            logType = SdkLogger.LogType.debug,
            message = logText
        )
    }
}
