/*
 * Runs guest login by showing GuestLoginFragment and waiting for its outcome as a
 * "login_with_guest" broadcast. onResume registers the receiver and pushes the fragment onto
 * whichever host is available, the parent fragment or else the activity. The receiver maps the
 * broadcast extras to one of three callback outcomes. The receiver is unregistered only when
 * onUserInfo is called.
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
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.login.guest.GuestLoginFragment

@Singleton
internal class GuestLoginSocial @Inject constructor() : SocialLoginBase() {

    /**
     * No create or login step types are reported for guest login.
     */
    override val loginFlow: SdkEnums.StepType? = null
    override val createFlow: SdkEnums.StepType? = null
    override val socialType: SocialType = SocialType.GUEST

    private val guestLoginReceiver: CallbackReceiver<BroadcastEvent<Intent>> =
        object : CallbackReceiver<BroadcastEvent<Intent>>("login_with_guest") {
            // Decides the outcome in priority order: a "user_info" parcel means success, a
            // non-blank "error_message" means failure, and anything else, including a null intent,
            // is reported as a cancellation.
            override fun handleData(context: Context, data: BroadcastEvent<Intent>) {

                val userInfo = data.value?.getParcelableExtra<UserInfo?>("user_info")
                if (userInfo != null) {
                    // The false flag is passed as is to onUserUpdated.
                    callback?.onUserUpdated(userInfo, false)
                } else {
                    val error = data.value?.getStringExtra("error_message")
                    if (!error.isNullOrBlank()) {
                        callback?.onLoginFailed(loginType, error)
                    } else {
                        callback?.onLoginCancelled(
                            loginType, ServiceError(
                                errorCode = ErrorCode.CANCEL_LOGIN_CODE,
                                formatArgs = arrayOf(loginType.typeName)
                            ).buildMessage()
                        )
                    }
                }
            }

            // Returning false keeps this receiver registered after an event has been handled.
            override fun shouldUnregister(): Boolean {
                return false
            }
        }

    /**
     * Returns a fixed pair with true as its first value on every read, so guest login has no
     * permission state to check.
     */
    override val permissionState: Pair<Boolean, String> get() {

        return Pair(true, "")
    }

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        // Registration happens on every resume; the matching unregister is in onUserInfo.
        BroadcastHelper.getInstance(activity).register(guestLoginReceiver)
        when {
            // When fragment is set, only the fragment host is tried. If that fragment is not a
            // BaseFragment, nothing is pushed and the activity is not used as a fallback.
            fragment != null -> {
                fragment?.takeIf { it is BaseFragment<*, *> }
                    ?.let { base ->
                        (base as BaseFragment<*, *>).pushFragment(GuestLoginFragment(), init = {
                            putParcelable("login_mode", loginMode)
                        })
                    }
            }

            else -> {
                // With no fragment, the screen is pushed only when the activity is a BaseActivity;
                // otherwise no guest screen is shown.
                activity.takeIf { it is BaseActivity<*, *> }
                    ?.let { base ->
                        (base as BaseActivity<*, *>).pushFragment(GuestLoginFragment(), init = {
                            putParcelable("login_mode", loginMode)
                        })
                    }
            }
        }
    }

    override fun onUserInfo(userInfo: UserInfo?) {
        BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).unregister(guestLoginReceiver)
    }

    /**
     * Always true, so guest login always requires a login step.
     */
    override fun isLoginRequired(): Boolean {
        return true
    }
}
