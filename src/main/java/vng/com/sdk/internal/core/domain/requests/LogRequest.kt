/*
 * Builds the body for a login log call, with one action name for a successful login and another
 * for a failed one, plus device, user, country and tracking fields. Values come from GameConfig,
 * the nullable UserInfo and the SdkCore and AppsFlyerLib singletons, so those must be ready before
 * createBody runs.
 */
package vng.com.sdk.internal.core.domain.requests

import android.os.Build
import com.appsflyer.AppsFlyerLib
import java.util.HashMap
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.getDeviceInfo

open class LogRequest(private val userInfo: UserInfo?,
                      gameInfo: GameInfo,
                      private val sdk_errorCode: String? = null,
                      private val sdk_errorMessage: String? = null,
                      private val resolution: String?,
                      private val isActiveAction: Boolean?,
                      private val isSuccess: Boolean,
                      private val gameConfig: GameConfig) : ALogRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {

        val body = HashMap<String, Any?>()

        // This country entry falls back to an empty string, but the later put under the same key
        // stores the raw, possibly null value and replaces it, since a HashMap keeps one value per
        // key.
        body.put("country", gameConfig.country?.country ?: "")
        body.put("device_token", gameConfig.deviceToken)

        body.put("do", if(isSuccess) "Log.writeLog" else "Log.writeLoginFailed")
        body.put("os", Build.VERSION.RELEASE)

        body.put("device", Build.MODEL)

        body.put("userID", userInfo?.userId)
        // String templates print null as "null", so with no user and no country this reads
        // "null_null"; with a tracking type x and countryLogin vn it reads "x_vn".
        body.put("type", "${userInfo?.loginTypeForTracking()
        }_${gameConfig.country?.countryLogin}")

        body.put("advertising_id", gameConfig.googleAdsID)

        body.put("sdk_version", SdkCore.getInstance().label)

        body.put("device_os", "android")

        body.put("game_version", gameInfo.getAccountKey())

        body.put("af_version", AppsFlyerLib.getInstance().sdkVersion)
        body.put("resolution", resolution)
        body.put("package_name", SdkCore.getInstance().contextSDK.packageName)
        body.put("iid", gameConfig.getDeviceId())
        body.put("device_id", gameConfig.getDeviceId())

        // The error code and message are added only on failure, matching Log.writeLoginFailed, and
        // either may still be null.
        if (!isSuccess) {
            body.put("sdk_errorCode", sdk_errorCode)
            body.put("sdk_errorMessage", sdk_errorMessage)
        }

        body.put("idfv", "")
        body.put("idfa", gameConfig.googleAdsID)
        body.put("country_code", gameConfig.country?.countryCode)
        body.put("country_login", gameConfig.country?.countryLogin)
        body.put("country", gameConfig.country?.country)
        body.put("appFlyer_id", SdkCore.getInstance().appsFlyerUid)
        body.put("device_info", getDeviceInfo())
        body.put("referrer", "")
        body.put("channel", "")
        body.put("lang", gameConfig.languageTag)
        body.put("buildVersion", SdkCore.getInstance().versionName)

        // A null isActiveAction and false both leave out the action key; only true adds it.
        isActiveAction?.let {
            if (it) {
                body.put("action", "active")
            }
        }

        val loginType = userInfo?.loginType
        var fbAccessTokenForBussiness = ""
        var fbEmail = ""
        var fbSig = ""
        // The Facebook values are filled only for a Facebook login and otherwise stay empty
        // strings, so the three keys below are always present.
        if (loginType == LoginType.FACEBOOK) {
            fbAccessTokenForBussiness = userInfo?.tokenForBusiness ?: ""
            fbEmail = userInfo?.emailInternal ?: ""
            fbSig = userInfo?.oauthen ?: ""
        }

        body.put("fbAccessTokenForBussiness", fbAccessTokenForBussiness)
        body.put("fbEmail", "")
        body.put("oauthen", fbSig)

        return body
    }

}
