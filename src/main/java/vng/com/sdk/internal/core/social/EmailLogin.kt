/*
 * Runs the email login step: on resume it registers a receiver for "login_with_email" broadcasts
 * and pushes EmailLoginFragment with loginMode under "login_mode". The fragment goes through the
 * current fragment or the BaseActivity. An event carrying a "user_info" UserInfo is forwarded with
 * its "user_update" flag to onUserUpdated, and the receiver then unregisters itself. Any other
 * event reports a cancel and leaves the receiver registered. onUserInfo does nothing here.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.broadcastReceiver.CallbackReceiver
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.email.EmailLoginFragment

@Singleton
class EmailLogin @Inject constructor(): SocialLoginBase() {
    override fun isLoginRequired() = false

    override val createFlow: SdkEnums.StepType? = null

    override val loginFlow: SdkEnums.StepType? = null

    override val permissionState = Pair(true, "")

    override val socialType = SocialType.EMAIL

    override fun onUserInfo(userInfo: UserInfo?) {

    }

    private val emailReceiver = object : CallbackReceiver<BroadcastEvent<Intent>>("login_with_email") {

        // A null Intent or a missing "user_info" extra both fall through to the cancel report.
        // "user_update" defaults to false when absent.
        override fun handleData(context: Context, data: BroadcastEvent<Intent>) {
            data.value?.let {
                val userInfo = it.getParcelableExtra<UserInfo?>("user_info")
                if (userInfo != null) {
                    callback?.onUserUpdated(userInfo, it.getBooleanExtra("user_update", false))
                    // Removing itself after a success means later broadcasts are not delivered for
                    // this registration.
                    BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).unregister(this)
                    return
                }
            }
            // The cancel message is formatted with the localized short title of the login type.
            callback?.onLoginCancelled(loginType, ServiceError(ErrorCode.CANCEL_LOGIN_CODE, formatArgs = arrayOf(loginType.shortTitleRes().getResourceString())).buildMessage())
        }

        override fun shouldUnregister() = false
    }

    /**
     * Returns the same receiver instance each time, so callers can register or unregister the
     * exact object this class uses.
     */
    val receiver: CallbackReceiver<BroadcastEvent<Intent>>
        get() = emailReceiver

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        fragment.let {
            loginType
            BroadcastHelper.getInstance(activity).register(receiver)
            when {
                // A non-null fragment wins. If it is not a BaseFragment, nothing is pushed and the
                // activity branch is not tried.
                it != null -> (it as? BaseFragment<*, *>)?.pushFragment(EmailLoginFragment(), init = { putParcelable("login_mode", loginMode) })
                activity is BaseActivity<*, *> -> activity.pushFragment(EmailLoginFragment(), init = { putParcelable("login_mode", loginMode) })
            }
        }
    }
}
