/*
 * Builds the flat key-value payload sent for a notification tracking event. The constructor
 * carries the values specific to the event, and the private fields stay empty until buildPayload
 * fills them from SdkCore, the stored game config, the Build constants and, when it is present,
 * the AppsFlyer library. buildPayload then writes the whole object to JSON and parses it back as a
 * HashMap, so the map keys are the SerializedName values. Each call overwrites these fields, so
 * the payload shows the state at the time it was built.
 */
package vng.com.sdk.internal.core.data.models

import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.AccountStatus
import vng.com.sdk.internal.core.enums.NotificationEvent2
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.getScreenResolution
import vng.com.sdk.internal.core.helper.gson.GsonUtils

data class NotificationEvent(
    @SerializedName("event_type") val eventType: TrackingType2,
    @SerializedName("notification_data") val notificationData: Map<String, Any?> = hashMapOf(),
    @SerializedName("interaction_type") val interactionType: NotificationEvent2? = null,
    @SerializedName("token") var token: String? = "",
    @SerializedName("token_status") var tokenStatus: AccountStatus? = null,
    @SerializedName("token_updated_time") var tokenUpdatedTime: String? = "",
    @SerializedName("cta_label") val ctaLabel: String? = null,
) : ModelInfoImpl() {
    // Static
    @SerializedName("timestamp")
    private var timestamp: String? = ""
    @SerializedName("user_id")
    private var userId: String? = ""
    @SerializedName("game_id")
    private var gameId: String? = ""
    @SerializedName("device")
    private var device: String? = ""
    @SerializedName("os")
    private var os: String? = ""
    @SerializedName("device_os")
    private var deviceOs: String? = ""
    @SerializedName("device_id")
    private var deviceId: String? = ""
    @SerializedName("adsid")
    private var adsid: String? = ""
    @SerializedName("idfa")
    private var idfa: String? = ""
    @SerializedName("idfv")
    private var idfv: String? = ""
    @SerializedName("resolution")
    private var resolution: String? = ""
    @SerializedName("package_name")
    private var packageName: String? = ""
    @SerializedName("appflyer_id")
    private var appsflyerId: String? = ""
    @SerializedName("af_version")
    private var afVersion: String? = ""
    @SerializedName("sdk_version")
    private var sdkVersion: String? = ""
    @SerializedName("country")
    private var country: String? = ""
    @SerializedName("country_code")
    private var countryCode: String? = ""
    @SerializedName("country_login")
    private var countryLogin: String? = ""
    @SerializedName("game_version")
    private var gameVersion: String? = ""

    /**
     * Suspends while the game config is read from its data store, then fills the device, user and
     * SDK fields before serializing.
     */
    suspend fun buildPayload(): HashMap<String, Any?> {
        val configHolder = SdkCore.getInstance().gameConfig
        val gameConfig = configHolder.getDataStoreNonBlocking()

        timestamp = currentTimestampSeconds
        // When userInfo is null, user_id is sent as an empty string rather than being left out.
        userId = SdkCore.getInstance().userInfo?.userId ?: ""
        gameId = SdkCore.getInstance().gameInfo.gameId
        device = "${Build.BRAND} - ${Build.MODEL}"
        os = Build.VERSION.RELEASE
        deviceOs = "Android"
        deviceId = SdkCore.getInstance().getDeviceId() ?: ""
        adsid = gameConfig.googleAdsID ?: ""
        idfa = gameConfig.googleAdsID ?: ""
        idfv = "" // No IDFV for Android
        resolution = SdkCore.getInstance().contextSDK.getScreenResolution()
        packageName = SdkCore.getInstance().contextSDK.packageName
        appsflyerId = SdkCore.getInstance().appsFlyerUid
        // AppsFlyerLib is only touched after a class lookup finds it on the classpath. Without it,
        // afVersion keeps its earlier value, which is an empty string on the first call.
        if ("com.appsflyer.AppsFlyerLib".classExists()) {
            afVersion = AppsFlyerLib.getInstance().sdkVersion
        }
        sdkVersion = SdkCore.getInstance().label
        country = SdkCore.getInstance().getPublicIp()
        countryCode = SdkCore.getInstance().getPublicIpv6()
        countryLogin = gameConfig.country?.countryLogin ?: ""
        gameVersion = SdkCore.getInstance().gameInfo.getAccountKey()

        // Without a given token, fall back to the stored device token
        if (token.isNullOrEmpty()) {
            // A token given by the caller is kept together with its status and time. Only a null
            // or empty token is replaced by the stored device token, marked ACTIVE with an empty
            // update time. The replacement is written back to the object, so later calls treat it
            // as given.
            token = gameConfig.deviceToken
            tokenStatus = AccountStatus.ACTIVE
            tokenUpdatedTime = ""
        }
        // The JSON round trip turns the object into a plain map keyed by its SerializedName
        // values, and the TypeToken keeps the generic HashMap type at runtime. A null parse result
        // becomes an empty map.
        return GsonUtils.fromJson<HashMap<String, Any?>>(
            this.toJson(),
            object : TypeToken<HashMap<String, Any?>>() {}.type
        ) ?: hashMapOf()
    }

}
