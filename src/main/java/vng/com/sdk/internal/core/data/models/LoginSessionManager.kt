/*
 * Holds the state of one login session as an injected singleton: a random ruid, the flow, the
 * login mode and the activity that owns the session. generateRuid creates the id and registers it
 * with Firebase analytics as the "ruid" parameter. buildTrackingPayload reads the flow, the login
 * mode and the country from the game config to build three tracking sections. resetIfActivity
 * clears all of this only when it receives the activity last assigned, so callers must set
 * activity for a reset to take effect.
 */
package vng.com.sdk.internal.core.data.models

import android.app.Activity
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.gson.GsonUtils

@Singleton
class LoginSessionManager @Inject constructor() {
    var sessionUuid: String? = null
        private set
    var flow: SdkEnums.FlowType? = null
    var loginMode: LoginMode? = null
    var activity: Activity? = null
        // Assigning null releases the held activity.
        set(value) {
            field = value
        }

    /**
     * Each call replaces any earlier id and registers the new one again, so later analytics events
     * carry the latest ruid.
     */
    fun generateRuid() {
        sessionUuid = UUID.randomUUID().toString()
        if (sessionUuid != null) {
            SdkCore.getInstance().analytics.addParam(
                "ruid", sessionUuid!!, TrackingType.FIREBASE()
            )
        }
    }

    /**
     * Clears session state only for the activity last assigned; any other activity leaves it
     * untouched, and activity itself is released.
     */
    fun resetIfActivity(session: Activity) {
        if (session != this.activity) return
        sessionUuid = null
        flow = null
        loginMode = null
        activity = null
    }

    fun buildTrackingPayload(
        loginType: LoginType? = null, step: SdkEnums.StepType? = null
    ): HashMap<String, Any> {
        val payload = HashMap<String, Any>()
        // A null type gives an empty channel, REGISTER reports the EMAIL channel name, and a type
        // without a channel name also gives an empty string.
        val channel = when {
            loginType == null -> ""
            loginType == LoginType.PROTECT_ACCOUNT -> LoginType.PROTECT_ACCOUNT.channelName
            loginType == LoginType.REGISTER -> LoginType.EMAIL.channelName
            else -> loginType.channelName ?: ""
        }

        val method = this.loginMode?.getModeName() ?: ""
        // A missing step, flow or login mode becomes an empty string, so every key is always
        // present.
        val loginInfo = hashMapOf("channel" to channel, "method" to method, "step" to (step?.value
            ?: ""), "flow" to (flow?.value ?: ""))
        // Each section is stored as a JSON string, so the payload's values are Strings even though
        // the map is typed Any.
        payload["login_info"] = GsonUtils.toJson(loginInfo)

        // The status, error and user id fields go out as empty placeholders here.
        val responseInfo = hashMapOf("status" to "", "error_code" to "", "remote" to "")
        payload["response_info"] = GsonUtils.toJson(responseInfo)

        val countryCode = SdkCore.getInstance().gameConfig.getConfig2().country?.countryCode ?: ""
        val userInfo = hashMapOf("user_id" to "", "social_id" to "", "country_code" to countryCode)
        payload["user_info"] = GsonUtils.toJson(userInfo)

        return payload
    }
}
