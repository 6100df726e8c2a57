package vng.com.sdk.internal.core.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.SdkEnums

/**
 * Always reports permission, so it passes the SocialManager check. Every user action then ends in
 * onLoginFailed.
 */
@Singleton
class DisabledSocial @Inject constructor() : SocialImpl() {

    /**
     * Names the type used in failure messages. If it is null, getSocialType falls back to UNKNOWN.
     */
    var type: SocialType? = null

    override fun onUserInfo(userInfo: UserInfo) {

    }

    override fun getSocialType(): SocialType {
        return type ?: SocialType.UNKNOWN
    }

    override fun getPermissionState(): Pair<Boolean, String> {
        return true to ""
    }

    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun isAutoLoginEnabled(): Boolean {
        return true
    }

    /**
     * Has no login step, and getCreateFlow has no create step, so both flows return null.
     */
    override fun getLoginFlow(): SdkEnums.StepType? {
        return null
    }

    override fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(activity, userInfo)
        // The base update runs first, then failure is reported with a message such as "UNKNOWN is
        // not supported!" when type is unset.
        callback?.onLoginFailed(loginType, "${getSocialType().name} is not supported!")
    }

    override fun getCreateFlow(): SdkEnums.StepType? {
        return null
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        callback?.onLoginFailed(loginType, "${getSocialType().name} is not supported!")
    }

    /**
     * Profile, friends, invite and share all fail the same way, through onLoginFailed.
     */
    override fun onGetProfile(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${getSocialType().name} is not supported!")
    }

    override fun onGetFriends(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${getSocialType().name} is not supported!")
    }

    override fun onInviteFriends(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${getSocialType().name} is not supported!")
    }

    override fun onShareToSocial(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${getSocialType().name} is not supported!")
    }

}
