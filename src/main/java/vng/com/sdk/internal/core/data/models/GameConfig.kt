/*
 * Holds the game's stored settings as a Gson-mapped model on top of DataStoreConfig. Each field
 * with an alternate name can be read from either its long key or a one-letter key, and Gson writes
 * the long key. The display language is derived on demand: the user's choice comes first, then the
 * country's language, then the device locale, and languageTag tidies the region part. The device
 * id is resolved lazily and cached in a body property. The Firebase installation id is fetched by
 * suspending until a Play Services Task reports back.
 */
package vng.com.sdk.internal.core.data.models

import com.google.android.gms.iid.InstanceID
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.extensions.LocaleHelper
import vng.com.sdk.internal.core.helper.extensions.classExists
import java.util.Locale
import kotlin.coroutines.resume

/**
 * Because deviceId is declared in the class body, it is left out of equals, hashCode, copy and
 * toString.
 */
data class GameConfig(
    @SerializedName(value = "country", alternate = ["b"]) var country: IPInfo? = null,
    @SerializedName(value = "bootInfo", alternate = ["c"]) var bootInfo: BootInfo? = null,
    @SerializedName(value = "deviceToken", alternate = ["d"]) var deviceToken: String? = null,
    @SerializedName(value = "googleAdsID", alternate = ["e"]) var googleAdsID: String? = null,
    @SerializedName(value = "firebaseAppInstanceId", alternate = ["f"]) var firebaseAppInstanceId: String? = null,
    @SerializedName(value = "localPush", alternate = ["g"]) var localPush: ArrayList<Int>? = null,
    @SerializedName(value = "denyPermissionsMap", alternate = ["h"]) val denyPermissionsMap: HashMap<String, ArrayList<String>> = hashMapOf(),
    @SerializedName(value = "userLanguage", alternate = ["i"]) var userLanguage: String? = null,
    @SerializedName(value = "sdkLanguage", alternate = ["j"]) var sdkLanguage: String? = null,
    @SerializedName(value = "isMigrateWorker", alternate = ["k"]) var isMigrateWorker: Boolean = false,
    @SerializedName(value = "channelNotificationID", alternate = ["l"]) var channelNotificationID: Int = 0,
    @SerializedName(value = "passExtendLocalPushTime", alternate = ["m"]) var passExtendLocalPushTime: Int = 300000,
    @SerializedName("local_push_ids") var localPushIds: ArrayList<String>? = null,
    @SerializedName("is_set_local_push") var isSetLocalPush: Boolean = false
) : DataStoreConfig<GameConfig>() {

    @SerializedName(value = "deviceID", alternate = ["n"])
    private var deviceId: String? = null

    /**
     * The user's chosen language if set, else the country's language, else the device locale.
     */
    val language: String
        get() {
            // Maps the country code to a locale code, for example "ZH-HANT" to "zh-TW" and "EN" to
            // "en". A null country or blank code falls back to the device locale tag.
            val countryName = country?.run {
                when (this.countryLanguage) {
                    "ID" -> "in"
                    "ZH-HANS" -> "zh-CN"
                    "ZH-HANT" -> "zh-TW"
                    else -> {
                        countryLanguage?.lowercase(Locale.ROOT)
                    }
                }
            }.takeIf { !it.isNullOrBlank() } ?: LocaleHelper.toLocaleTag(Locale.getDefault())

            // A non-blank userLanguage always wins, so "vi" is returned whatever the country says.
            return userLanguage.takeIf {
                !it.isNullOrBlank()
            } ?: countryName
        }

    /**
     * language-REGION
     * if language has form language-region => language-REGION, e.g. en-us => en-US
     * else the language unchanged
     */
    val languageTag: String
        get() {
            // "zh-tw" splits into ["zh","tw"] and becomes "zh-TW", while "en" stays as it is. Only
            // the first two parts are kept, so "a-b-c" becomes "a-B".
            return language.let { lang ->
                val p = lang.split("-".toRegex())
                if (p.size >= 2) {
                    p[0] + "-" + p[1].uppercase(Locale.ROOT)
                } else {
                    lang
                }
            }
        }

    fun getDeviceId(): String {
        // The first result is cached, including an empty one, and is not worked out again until
        // setDeviceId(null) clears it.
        if (deviceId == null) {
            // InstanceID is only used when its class is on the classpath. An empty InstanceID
            // falls through to googleAdsID, and then to "".
            deviceId = (if ("com.google.android.gms.iid.InstanceID".classExists()) {
                InstanceID.getInstance(SdkCore.getInstance().contextSDK).id ?: ""
            } else {
                ""
            }).takeIf { it.isNullOrEmpty().not() } ?: googleAdsID.takeIf {
                it.isNullOrEmpty().not()
            } ?: ""
        }
        return deviceId.orEmpty()
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    /**
     * The country gets the normalized tag only for supported languages and "" otherwise.
     * userLanguage always keeps the raw input, so it takes priority in language.
     */
    fun setCountryLanguage(countryLanguage: String) {
        country?.run {
            this.countryLanguage = countryLanguage.takeIf {
                LocaleHelper.isSupportedLanguage(it)
            }?.let {
                LocaleHelper.toLocaleTag(it)
            } ?: ""
        }
        this.userLanguage = countryLanguage
    }

    override fun getModelClass(): Class<GameConfig> {
        return GameConfig::class.java
    }

    /**
     * Replaces any list already stored under the same key.
     */
    fun putDenyPermissions(key: String, denyPermissions: ArrayList<String>) {
        denyPermissionsMap[key] = denyPermissions
    }

    fun getDenyPermissions(key: String): ArrayList<String>? {
        return denyPermissionsMap[key]
    }

    suspend fun fetchFirebaseInstallationId(): String {
        // Returns "" without suspending when the installations class is missing or
        // FirebaseApp.initializeApp returns null.
        return if ("com.google.firebase.installations.FirebaseInstallations".classExists() && FirebaseApp.initializeApp(
                SdkCore.getInstance().contextSDK
            ) != null
        ) {
            suspendCancellableCoroutine { cont ->
                FirebaseInstallations.getInstance().id.addOnCompleteListener(ContinuationCompleteListener(cont))
            }
        } else {
            ""
        }
    }

    private class ContinuationCompleteListener(private val continuation: CancellableContinuation<String>) :
        OnCompleteListener<String> {
        override fun onComplete(it: Task<String>) {
            // A failed Task resumes with "" instead of an exception, so callers get an empty id
            // rather than a throw.
            continuation.resume(if (it.isSuccessful) it.result else "")
        }
    }
}
