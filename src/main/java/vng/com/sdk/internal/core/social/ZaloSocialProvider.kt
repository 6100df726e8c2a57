/*
 * Runs Zalo social login and profile loading through the Zalo SDK, keeping its token, OAuth code
 * and PKCE values in an encrypted data store. onResume picks the first usable credential in this
 * order: an unexpired stored token, a refresh of an expired token, a saved OAuth code, or a fresh
 * PKCE authentication. Each token that is obtained is stored with its issue time and then used to
 * fetch the profile. The profile or an error message goes to the inherited callback, but only when
 * socialAction is LOGIN or GET_PROFILE. Failed token handling replaces the stored config with a
 * new ZaloConfig and signs out of the SDK, and onUserInfo does the same once a login has finished.
 */
package vng.com.sdk.internal.core.social

import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.zing.zalo.zalosdk.oauth.LoginVia
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener
import com.zing.zalo.zalosdk.oauth.OauthResponse
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.data.models.ZaloConfig
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.getMetaDataValue
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.social.models.ZaloAccessToken
import vng.com.sdk.internal.core.ui.fragments.social.SocialAction

@Singleton
internal class ZaloSocialProvider @Inject constructor() : SocialLoginBase() {
    override val socialType: SocialType
        get() = SocialType.ZALO
    override val loginFlow: SdkEnums.StepType? = null
    override val createFlow: SdkEnums.StepType? = null

    override fun isLoginRequired(): Boolean = true

    /**
     * A profile request takes the same path as resuming, so it can start a full authentication
     * when no stored token or code is usable.
     */
    override fun onGetProfile(activity: FragmentActivity) {
        super.onGetProfile(activity)
        onResume(activity)
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)

        // The application is wrapped before any other ZaloSDK call in this flow.
        ZaloSDKApplication.wrap(activity.application)

        zaloConfig.retrieveDataStore(CallbackWithScope(success = { data ->
            data.getZaloAccessToken()?.let { token ->
                if (token.isExpired()) {
                    // An expired token is refreshed only if Zalo still accepts its refresh token.
                    // The result is handled with isLoginAgain set to true, so a bad response
                    // starts onResume again instead of reporting an error.
                    ZaloSDK.Instance.isAuthenticate(token.refreshToken) { isAuthenticated, _, _ ->
                        if (isAuthenticated) {
                            ZaloSDK.Instance.getAccessTokenByRefreshToken(
                                SdkCore.getInstance().contextSDK,
                                token.refreshToken
                            ) { response ->
                                handleOAuthResponse(activity, response, true)
                            }
                        } else {
                            // The refresh token was rejected, so the config is replaced with a new
                            // ZaloConfig and the SDK is signed out. onResume then runs again on
                            // the main thread against the reset config.
                            zaloConfig.updateDataStore(
                                { ZaloConfig() }, CallbackWithScope(CoroutineScope(Dispatchers.Main), success = {
                                    ZaloSDK.Instance.unauthenticate()
                                    onResume(activity)
                                })
                            )
                        }
                    }
                } else {
                    // The stored token is still valid, so no network authentication is needed and
                    // the flow goes straight to the profile request.
                    dispatchAccessToken(activity, token.token)
                }
            } ?: run {
                // Reuse a saved OAuth code only when the last login went through Zalo
                data.getOauthCode()?.takeIf {
                    ZaloSDK.Instance.oauthStorage.latestLoginChannel == "ZALO"
                }?.takeIf { it.trim().isNotEmpty() }?.let { savedOauthCode ->
                    fetchTokenFromOAuthCode(activity, savedOauthCode)
                } ?: run {
                    // The verifier is saved next to its challenge so that fetchTokenFromOAuthCode
                    // can read it back when it exchanges the returned code.
                    val codeVerifier = generateCodeVerifier()
                    val codeChallenge = createCodeChallenge(codeVerifier)

                    zaloConfig.updateDataStore({ current ->
                        current.copy(
                            codeVerifier = codeVerifier,
                            codeChallenge = codeChallenge
                        )
                    })

                    // The challenge sent here is the value that Zalo later checks against the
                    // stored verifier. It is null if hashing failed.
                    ZaloSDK.Instance.authenticateZaloWithAuthenType(
                        activity,
                        LoginVia.APP_OR_WEB,
                        codeChallenge,
                        object : OAuthCompleteListener() {
                            override fun onAuthenError(errorResponse: ErrorResponse) {
                                super.onAuthenError(errorResponse)
                                // Codes -7008 and -7009 become the cancel-login message. Any other
                                // code uses Zalo's own message, and falls back to a generic
                                // network error tagged ZlLoginError when that message is blank.
                                val errorMessage = when (errorResponse.errorCode) {
                                    -7008, -7009 -> ServiceError(
                                        ErrorCode.CANCEL_LOGIN_CODE,
                                        formatArgs = arrayOf(loginType.typeName)
                                    ).buildMessage()

                                    else -> errorResponse.errorMsg?.takeIf { msg -> msg.trim().isNotEmpty() }
                                        ?: ServiceError(
                                            ErrorCode.NETWORK_ERROR_CODE,
                                            formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ZlLoginError))
                                        ).buildMessage()
                                }
                                dispatchError(errorMessage)
                            }

                            override fun onGetOAuthComplete(response: OauthResponse) {
                                super.onGetOAuthComplete(response)
                                // The code is saved before it is exchanged, and the exchange runs
                                // only after the write completes. A later onResume can then reuse
                                // the code through the saved-code branch.
                                zaloConfig.updateDataStore({ current ->
                                    current.copy(oauthCode = response.oauthCode)
                                }, CallbackWithScope(CoroutineScope(Dispatchers.Main), success = {
                                    fetchTokenFromOAuthCode(activity, response.oauthCode)
                                }))
                            }
                        },
                    )
                }
            }
        }))
    }

    /**
     * The top activity's application is wrapped again, if there is a top activity.
     */
    override fun onDestroy() {
        val activity = SdkCore.getInstance().activityTracker.getTopActivity()
        activity?.also { ZaloSDKApplication.wrap(activity.application) }
    }

    /**
     * The first value is true only when the error text is blank. For example, with appId "123" and
     * meta-data "456" the result is (false, "ZaloAppId incorrect"). A blank appId skips the
     * mismatch check and passes.
     */
    override val permissionState: Pair<Boolean, String> get() {
        val zaloAppId = social?.appId
        val appIdConfig = SdkCore.getInstance().contextSDK.getMetaDataValue<String>("appID")
        val errorMessage = when {
            !"com.zing.zalo.zalosdk.oauth.ZaloSDKApplication".classExists() ->
                "$socialType is not supported, please import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication"

            zaloAppId != appIdConfig && zaloAppId.isNotBlankSafe() -> "ZaloAppId incorrect"
            else -> ""
        }
        return errorMessage.isNullOrBlankSafe() to errorMessage
    }

    /**
     * Being lateinit, it must be injected before onResume or the fetch helpers run, otherwise they
     * throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var zaloConfig: EncryptedDataStoreSerializer<ZaloConfig>

    // PKCE code verifier: 32 random bytes, URL-safe Base64 without padding
    private fun generateCodeVerifier(): String {
        // Encoding 32 bytes as Base64 without padding gives 43 characters, which is the minimum
        // length PKCE allows for a verifier.
        val secureRandom = SecureRandom()
        val codeVerifier = ByteArray(32)
        secureRandom.nextBytes(codeVerifier)
        return Base64.encodeToString(codeVerifier, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    // PKCE code challenge: SHA-256 of the verifier, URL-safe Base64 without padding
    private fun createCodeChallenge(codeVerifier: String): String? {
        // The 32-byte SHA-256 digest also encodes to 43 characters. Any exception is logged in
        // debug builds and turned into a null challenge.
        return try {
            val asciiBytes = codeVerifier.toByteArray(charset("US-ASCII"))
            val messageDigest = MessageDigest.getInstance("SHA-256").also {
                it.update(asciiBytes, 0, asciiBytes.size)
            }
            Base64.encodeToString(
                messageDigest.digest(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
        } catch (e: Exception) {
            e.logIfDebug()
            null
        }
    }

    /**
     * The verifier is read from the store at exchange time, so it must be the one written with the
     * challenge that was sent. Passing false means a bad response is reported as an error rather
     * than retried.
     */
    private fun fetchTokenFromOAuthCode(activity: FragmentActivity, oauthCode: String) {
        zaloConfig.retrieveDataStore(CallbackWithScope(success = { config ->
            ZaloSDK.Instance.getAccessTokenByOAuthCode(
                activity,
                oauthCode,
                config.getCodeVerifier(),
            ) { response ->
                handleOAuthResponse(activity, response, false)
            }
        }))
    }

    private fun handleOAuthResponse(
        activity: FragmentActivity, jsonObject: JSONObject, isLoginAgain: Boolean
    ) {
        // Only a parsed token with a non-blank value is kept. Its issuedAt is set to the current
        // time before it is stored, and the profile is requested only after the store write
        // succeeds.
        GsonUtils.fromJson<ZaloAccessToken>(
            jsonObject.toString(), ZaloAccessToken::class.java
        )?.takeIf { it.token.isNotBlankSafe() }?.let { accessToken ->
            zaloConfig.updateDataStore(
                { current -> current.copy(zaloAccessToken = accessToken.apply { issuedAt = System.currentTimeMillis() }) },
                CallbackWithScope(success = { dispatchAccessToken(activity, accessToken.token) })
            )
        } ?: run {
            // On a failed parse or a blank token, the stored config and the SDK session are
            // cleared. The refresh path then retries onResume, while the code path reports
            // ZlLoginHandleTokenError.
            zaloConfig.updateDataStore({ ZaloConfig() }, CallbackWithScope(success = {
                ZaloSDK.Instance.unauthenticate()
                if (isLoginAgain) onResume(activity) else ServiceError(
                    ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ZlLoginHandleTokenError))
                ).buildMessage().run { dispatchError(this) }
            }))
        }
    }

    /**
     * LOGIN and GET_PROFILE both lead to a profile request. Any other action leaves the token
     * unused.
     */
    private fun dispatchAccessToken(activity: FragmentActivity, accessToken: String) {
        val socialAction = this.socialAction
        if (socialAction is SocialAction.LOGIN) {
            requestProfile(activity, accessToken)
        }
        if (socialAction is SocialAction.GET_PROFILE) {
            requestProfile(activity, accessToken)
        }
    }

    /**
     * Both actions report through onLoginError. If the callback is null, the message is dropped.
     */
    private fun dispatchError(message: String) {
        val socialAction = this.socialAction
        if (socialAction is SocialAction.LOGIN) {
            callback?.onLoginError(loginType, message)
        }
        if (socialAction is SocialAction.GET_PROFILE) {
            callback?.onLoginError(loginType, message)
        }
    }

    /**
     * The result is cast to SocialUserInfo, so a value of any other type would throw
     * ClassCastException.
     */
    private fun dispatchUserInfo(result: Any?) {
        val socialAction = this.socialAction
        if (socialAction is SocialAction.LOGIN) {
            callback?.onUserInfoLoaded(result as SocialUserInfo)
        }
        if (socialAction is SocialAction.GET_PROFILE) {
            callback?.onUserInfoLoaded(result as SocialUserInfo)
        }
    }

    private fun requestProfile(activity: FragmentActivity, accessToken: String) {
        // Only id, birthday, gender, picture and name are requested. Because optString returns an
        // empty string for a missing key, email is usually empty.
        ZaloSDK.Instance.getProfile(
            activity,
            accessToken,
            { profile ->
                if (profile.optInt("error", -1) == 0) {
                    dispatchUserInfo(
                        SocialUserInfo(
                            userToken = accessToken,
                            userID = profile.optString("id"),
                            name = profile.optString("name"),
                            email = profile.optString("email"),
                            birthday = profile.optString("birthday"),
                            gender = profile.optString("gender"),
                            urlPicture = profile.optJSONObject("picture")?.optJSONObject("data")?.optString("url"),
                            loginType = loginType
                        )
                    )
                } else {
                    // A missing or blank "message" falls back to a generic network error tagged
                    // ZlGetProfileError.
                    val errorMessage = profile.optString("message")?.takeIf { it.trim().isNotEmpty() }
                        ?: ServiceError(
                            ErrorCode.NETWORK_ERROR_CODE,
                            formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.ZlGetProfileError))
                        ).buildMessage()
                    dispatchError(errorMessage)
                }
            },
            arrayOf("id", "birthday", "gender", "picture", "name"),
        )
    }

    /**
     * The argument is ignored. Once user info arrives, the stored config is replaced with a new
     * ZaloConfig and the SDK is signed out, so the next onResume cannot reuse this login's token.
     */
    override fun onUserInfo(userInfo: UserInfo?) {
        zaloConfig.updateDataStore({ ZaloConfig() }, CallbackWithScope(success = {
            ZaloSDK.Instance.unauthenticate()
        }))
    }
}
