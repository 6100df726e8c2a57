/*
 * Stands in for a social login type that cannot be used: each action that would sign in, resume,
 * fetch profile or friends, invite or share reports onLoginFailed to the callback with the message
 * "<name> is not supported!". The name comes from the mutable type field through socialType, so
 * the message names whatever type was assigned. permissionState reports true with an empty
 * message, so SocialManager.getNewInstance accepts and caches this host instead of throwing
 * VALID_SOCIAL_FAILED.
 */
package vng.com.sdk.internal.core.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.SdkEnums

@Singleton
class DisabledSocial @Inject constructor() : SocialLoginBase() {

    /**
     * While left null, socialType and the failure message fall back to UNKNOWN.
     */
    var type: SocialType? = null

    override fun onUserInfo(userInfo: UserInfo?) {

    }

    override val socialType: SocialType get() {
        return type ?: SocialType.UNKNOWN
    }

    override val permissionState: Pair<Boolean, String> get() {
        return true to ""
    }

    override fun isLoginRequired(): Boolean {
        return true
    }

    override fun isAutoLoginEnabled(): Boolean {
        return true
    }

    override val loginFlow: SdkEnums.StepType? get() {
        return null
    }

    /**
     * The base-class session update runs first, then the failure is reported; when callback is
     * null the failure is not reported to anyone.
     */
    override fun updateSession(activity: FragmentActivity, userInfo: UserInfo) {
        super.updateSession(activity, userInfo)
        callback?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

    override val createFlow: SdkEnums.StepType? get() {
        return null
    }

    /**
     * The base-class resume step still runs before the failure is reported.
     */
    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        callback?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

    override fun onGetProfile(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

    override fun onGetFriends(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

    override fun onInviteFriends(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

    override fun onShareToSocial(activity: FragmentActivity) {
        callback?.onLoginFailed(loginType, "${socialType.name} is not supported!")
    }

}
