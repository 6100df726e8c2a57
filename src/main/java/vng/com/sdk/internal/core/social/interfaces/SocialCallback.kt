package vng.com.sdk.internal.core.social.interfaces

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Methods with default bodies are optional for implementers. The rest must be overridden.
 */
interface SocialCallback  {
    /**
     * Status login progress
     */
    fun onLoginProgress(loginType: LoginType, message: String) {}

    /**called when social user info is loaded*/
    fun onUserInfoLoaded(userSocial: SocialUserInfo)

    /**called after user update */
     fun onUserUpdated(userInfo: UserInfo, isUpdate: Boolean)
    /**
     * called after user info is saved
     */
    fun onUserInfoSaved(userSocial: SocialUserInfo)

    /**
     * Call back with string list result
     */
     fun onListResult(result: List<String>) {}

    /**
     * The result is untyped. InstagramSocial sends an empty string both when the share launches
     * and when it returns, so listeners cannot tell the two apart.
     */
    fun onResult(result: Any) {}

    /**
     * Callback to indicate if user cancel login
     */
    fun onLoginCancelled(loginType: LoginType, message: String?)
    /**
     * callback get list friend
     */
    fun onFriendsLoaded(friendsList: List<SocialUserInfo>)

    /**
     * callback get list friend ids
     */
    fun onFriendIdsLoaded(friendIDsList: List<String>) {}

    /*
    * Status logout progress
    * */
    fun onLogoutProgress(loginType: LoginType, message: String) {}

    /**
     * Callback indicate there errors after processing login
     */
    fun onLoginError(loginType: LoginType, message: String?)
    /**
     * Callback indicate there errors after logout
     */
    fun onLogoutError(loginType: LoginType, message: String) {}

    /**
     * Login success with warning
     */
    fun onLoginWarning(loginType: LoginType, message: String)

    /**
     *  Callback indicate login failed
     */
    fun onLoginFailed(loginType: LoginType, message: String)
}
