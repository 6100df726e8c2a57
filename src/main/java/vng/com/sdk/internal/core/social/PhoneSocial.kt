/*
 * Registers the phone type as a social provider with no login or create steps, a granted
 * permission state and no handling of user info. Each time its screen resumes, it fails the login
 * because the type is not supported.
 */
package vng.com.sdk.internal.core.social

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.enums.SdkEnums

internal class PhoneSocial @Inject constructor() : SocialLoginBase() {
    override fun isLoginRequired(): Boolean = true
    override val permissionState: Pair<Boolean, String>
        get() = true to ""
    override val socialType: SocialType
        get() = SocialType.PHONE

    override val loginFlow: SdkEnums.StepType?
        get() = null

    override val createFlow: SdkEnums.StepType?
        get() = null

    override fun onUserInfo(userInfo: UserInfo?) {
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        // The message uses the enum constant name, so a type named P yields "P is not supported!".
        callback?.onLoginFailed(loginType, message = "${loginType.name} is not supported!")
    }


}
