/*
 * Declares GGID login as requiring login but gives it no flow of its own. Every resume immediately
 * reports a failure saying the login type's name is not supported, and onUserInfo does nothing.
 */
package vng.com.sdk.internal.core.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.SdkEnums

@Singleton
open class GgidLogin @Inject constructor(): SocialLoginBase() {
    override fun isLoginRequired() = true

    override val createFlow: SdkEnums.StepType? = null

    override val loginFlow: SdkEnums.StepType? = null

    override val permissionState = Pair(true, "")

    override val socialType = SocialType.GGID

    override fun onUserInfo(userInfo: UserInfo?) {

    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        loginType.let {
            callback?.onLoginFailed(it, "${it.name} is not supported!")
        }
    }
}
