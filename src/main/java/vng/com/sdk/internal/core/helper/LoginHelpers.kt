/*
 * Login helpers for the social login classes. The Ggid and phone starts report the login type back
 * as unsupported through their callbacks, while the Apple and email starts push a login fragment
 * onto the hosting screen. Fixed flags and step types are exposed as top-level properties.
 */
package vng.com.sdk.internal.core.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.social.AppleLogin
import vng.com.sdk.internal.core.social.EmailLogin
import vng.com.sdk.internal.core.social.GgidLogin
import vng.com.sdk.internal.core.social.PhoneSocial
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment

internal val emptyLoginTypes = emptyArray<LoginType>()

internal val startThirdParty: SdkEnums.StepType
    get() = SdkEnums.StepType.START_3RD

internal val endThirdParty: SdkEnums.StepType
    get() = SdkEnums.StepType.END_3RD

internal fun UserInfo.updateUser(info: UserInfo) {
    copy(info)
}

internal fun UserInfo.isProtectedGuest(): Boolean {
    return map
}

/**
 * Starts no login: it reports failure for the given type, with the type's name in the message, and
 * does nothing when callback is null.
 */
internal fun GgidLogin.GGIDStartLogIn(loginType: LoginType) {
    callback?.onLoginFailed(loginType, "${loginType.name} is not supported!")
}

internal fun GgidLogin.GGIDisValid(): Pair<Boolean, String> {
    return true to ""
}

/**
 * The fragment argument is not used; the Apple screen is pushed only when the activity is a
 * BaseActivity, otherwise nothing happens.
 */
internal fun AppleLogin.appleStartLogIn(activity: FragmentActivity, fragment: Fragment?) {
    (activity as? BaseActivity<*, *>)?.pushFragment(AppleLoginFragment())
}

internal fun EmailLogin.emailStartLogIn(activity: FragmentActivity, fragment: Fragment?, loginType: LoginType) {
    // It is registered even when no fragment ends up pushed.
    BroadcastHelper.getInstance(activity).register(receiver)

    // A given fragment is used as the host before the activity, and the login mode is passed under
    // "login_mode"; a host that is not a BaseFragment or BaseActivity leaves nothing pushed.
    if (fragment != null) {
        (fragment as? BaseFragment<*, *>)?.pushFragment(
            EmailLoginFragment(),
            init = {
                putParcelable("login_mode", loginMode)
            }
        )
    } else {
        (activity as? BaseActivity<*, *>)?.pushFragment(
            EmailLoginFragment(),
            init = {
                putParcelable("login_mode", loginMode)
            }
        )
    }
}

internal fun PhoneSocial.phoneStartLogIn(loginType: LoginType) {
    callback?.onLoginFailed(loginType, "${loginType.name} is not supported!")
}

/**
 * Fixed values: auto login reads as enabled, and phone and guest login as not disabled.
 */
internal val isAutoLoginEnabled: Boolean
    get() = true

internal val isAutoLoginDisabled: Boolean
    get() = false

internal val isPhoneLoginDisabled: Boolean
    get() = false

internal val isGuestLoginDisabled: Boolean
    get() = false
