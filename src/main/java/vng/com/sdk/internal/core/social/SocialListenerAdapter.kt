/*
 * Gives every SocialCallback method an empty body, so a subclass overrides only the events it
 * needs and ignores the rest without error. Being abstract, it can only be used through a subclass
 * or an object expression.
 */
package vng.com.sdk.internal.core.social

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.social.interfaces.SocialCallback

/* Default Social listener is simple class  */
abstract class SocialListenerAdapter : SocialCallback {
    override fun onUserInfoLoaded(userSocial: SocialUserInfo) {
    }

    override fun onUserInfoSaved(userSocial: SocialUserInfo) {
    }

    override fun onFriendsLoaded(friendsList: List<SocialUserInfo>) {
    }

    override fun onFriendIdsLoaded(friendIDsList: List<String>) {
    }

    override fun onUserUpdated(userInfo: UserInfo, isUpdate: Boolean) {
    }

    override fun onResult(result: Any) {
    }

    override fun onListResult(result: List<String>) {
    }

    override fun onLoginProgress(loginType: LoginType, message: String) {
    }

    override fun onLoginCancelled(loginType: LoginType, message: String?) {
    }

    override fun onLoginError(loginType: LoginType, message: String?) {
    }

    /**
     * DisabledSocial reports through this method; a subclass that does not override it sees no
     * failure at all.
     */
    override fun onLoginFailed(loginType: LoginType, message: String) {
    }

    override fun onLogoutProgress(loginType: LoginType, message: String) {
    }

    override fun onLogoutError(loginType: LoginType, message: String) {
    }

    override fun onLoginWarning(loginType: LoginType, message: String) {
    }
}
