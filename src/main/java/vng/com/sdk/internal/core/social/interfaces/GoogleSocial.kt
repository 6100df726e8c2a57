/*
 * Runs the shared Google sign-in flow, while subclasses supply the actual Google client calls
 * through the abstract members. On resume it requests the account status and follows one of three
 * paths: refresh a valid account and load its profile, load the profile straight from the returned
 * credential, or turn the status into an error. updateSession refreshes the stored tokens from a
 * fetched profile and saves them before reporting onUserUpdated. Failure paths end in
 * handleStatusError.
 */
package vng.com.sdk.internal.core.social.interfaces

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.data.models.SocialCredential
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.social.SocialLoginBase

internal abstract class GoogleSocial : SocialLoginBase() {

    /**
     * Receives whatever onUserInfo is given.
     */
    abstract fun saveUserInfo(userInfo: UserInfo?)
    /**
     * The credential picks the branch in onResume; the Status is used only when the credential is
     * null.
     */
    abstract fun requestAccountStatus(
        activity: FragmentActivity,
        callback: (SocialCredential?, Status?) -> Unit
    )

    /**
     * Decides whether requestGoogleAccount is called before fetching profile info.
     */
    abstract fun isAccountValid(googleSignInAccount: SocialCredential?): Boolean
    abstract fun requestGoogleAccount(
        activity: FragmentActivity,
        callback: (account: SocialCredential?) -> Unit
    )

    abstract fun fetchSocialUserInfo(
        activity: FragmentActivity,
        googleAccountInfo: SocialCredential?,
        callback: (SocialUserInfo?) -> Unit
    )

    /**
     * Used only by updateSession to decide whether the tokens can be refreshed.
     */
    abstract fun getLastAccount(activity: FragmentActivity): SocialCredential?

    /**
     * Resolve social client id
     */
    val clientId: String by lazy {
        // A missing social config or client id throws PassException. A failed lazy initializer is
        // not cached, so the next read tries again.
        social?.clientId ?: throw PassException.create(
            SdkErrorType.LOGIN_SOCIAL_GOOGLE_CLIENT_ID, "Please check client id"
        )
    }


    /**
     * Evaluating this reads clientId, so a missing id throws rather than producing a false pair.
     */
    override val permissionState: Pair<Boolean, String>
        get() = Pair(first = clientId.isNotBlankSafe(), second = "Please check client id")

    override val socialType: SocialType
        get() = SocialType.GOOGLE

    override fun isLoginRequired(): Boolean = true

    override fun isAutoLoginEnabled(): Boolean {
        return true
    }

    override fun onUserInfo(userInfo: UserInfo?) {
        saveUserInfo(userInfo)
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        // A valid account is refreshed before its profile is loaded. An invalid but non-null
        // credential is used as it is. A null credential passes its status, or an internal error
        // when the status is null, to handleStatusError.
        requestAccountStatus(activity) { googleSignInAccount: SocialCredential?, status: Status? ->
            if (isAccountValid(googleSignInAccount)) {
                requestGoogleAccount(activity) { googleAccountInfo: SocialCredential? ->
                    fetchSocialUserInfo(
                        activity,
                        googleAccountInfo
                    ) { socialInfo: SocialUserInfo? ->
                        if (socialInfo != null) {
                            // When callback is null, handleStatusError's own callbacks are
                            // skipped as well, so nothing is delivered.
                            if (callback != null) {
                                callback?.onUserInfoLoaded(socialInfo)
                            } else {
                                handleStatusError(Status.RESULT_INTERNAL_ERROR)
                            }
                        } else {
                            // A null profile counts as an internal error, which maps to the
                            // network-error message.
                            handleStatusError(Status.RESULT_INTERNAL_ERROR)
                        }
                    }
                }
            } else {
                if (googleSignInAccount != null) {
                    fetchSocialUserInfo(activity, googleSignInAccount) { userSocial: SocialUserInfo? ->
                        if (userSocial != null) {
                            if (callback != null) {
                                callback?.onUserInfoLoaded(userSocial)
                            } else {
                                handleStatusError(Status.RESULT_INTERNAL_ERROR)
                            }
                        } else {
                            handleStatusError(Status.RESULT_INTERNAL_ERROR)
                        }
                    }
                } else {
                    handleStatusError(status ?: Status.RESULT_INTERNAL_ERROR)
                }
            }
        }
    }

    override fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(activity, userInfo)
        // When the last account is not valid, the session is reported unchanged right away.
        val account = getLastAccount(activity)
        if (isAccountValid(account)) {
            requestGoogleAccount(activity) { googleAccountInfo: SocialCredential? ->
                fetchSocialUserInfo(
                    activity,
                    googleAccountInfo
                ) { socialUser: SocialUserInfo? ->
                    if (socialUser != null) {
                        // Both tokens are overwritten on the passed userInfo and saved under the
                        // current loginType. onUserUpdated fires only after the store reports
                        // success.
                        userInfo.oauthen = socialUser.userToken
                        userInfo.tokenForBusiness = socialUser.tokenForBusiness
                        userConfig.updateDataStore(
                            { it.putUserInfo(loginType, userInfo) },
                            CallbackWithScope(success = {
                                callback?.onUserUpdated(userInfo, true)
                            }))

                    } else {
                        handleStatusError(Status.RESULT_INTERNAL_ERROR)
                    }

                }
            }
        } else {
            callback?.onUserUpdated(userInfo, true)
        }
    }

    /**
     * RESULT_CANCELED gives the cancel-login text. The listed connection-type statuses share the
     * Google network-error text. Any other status uses its own statusMessage.
     */
    private fun handleStatusError(status: Status) {
        val error: String?
        if (status == Status.RESULT_CANCELED) {
            error = ServiceError(
                ErrorCode.CANCEL_LOGIN_CODE,
                formatArgs = arrayOf(loginType.typeName)
            ).buildMessage()
        } else if (status == Status.RESULT_DEAD_CLIENT
            || status == Status.RESULT_INTERNAL_ERROR || status == Status.RESULT_TIMEOUT || status == Status.RESULT_INTERRUPTED || status == Status(CommonStatusCodes.NETWORK_ERROR)
        ) {
            error = ServiceError(
                ErrorCode.NETWORK_ERROR_CODE,
                formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.GgLoginError))
            ).buildMessage()
        } else {
            error = status.statusMessage
        }
        // onLoginCancelled is reached only when the chosen message is null, such as an unlisted
        // status without a statusMessage. A non-null cancel text still goes to onLoginFailed.
        if (error == null) {
            val cancelError = ServiceError(
                ErrorCode.CANCEL_LOGIN_CODE,
                formatArgs = arrayOf(loginType.typeName)
            ).buildMessage()
            callback?.onLoginCancelled(loginType, cancelError)
        } else {
            callback?.onLoginFailed(loginType, message = error)
        }
    }


}
