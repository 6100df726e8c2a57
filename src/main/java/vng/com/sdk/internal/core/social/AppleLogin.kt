/*
 * Runs the Apple sign-in step: on resume it registers a receiver for "login_with_apple" broadcasts
 * and shows AppleLoginFragment on a BaseActivity. The receiver then turns the broadcast Bundle
 * into a success, failure or cancel callback. The receiver is not dropped after an event; only
 * onUserInfo unregisters it. For that reason, onResume must run before the result broadcast
 * arrives.
 */
package vng.com.sdk.internal.core.social

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.broadcastReceiver.CallbackReceiver
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.SdkEnums.StepType
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.fragments.login.apple.AppleLoginFragment

@Singleton
open class AppleLogin @Inject constructor(): SocialLoginBase() {

    private val appleReceiver = object : CallbackReceiver<BroadcastEvent<Bundle>>("login_with_apple") {

        // A Bundle with is_success true becomes a SocialUserInfo built from "code" and "clientID".
        // Otherwise, an "error_message" string means failure, and its absence means the user
        // cancelled.
        override fun handleData(context: Context, data: BroadcastEvent<Bundle>) {
            data.value?.let {
                if (it["is_success"] as? Boolean == true) {
                    callback?.onUserInfoLoaded(
                        SocialUserInfo(
                            userToken = it["code"] as? String,
                            clientID = it["clientID"] as? String,
                            loginType = loginType,
                        )
                    )
                    // Returning here keeps the fallback cancel at the end from also firing after a
                    // success.
                    return
                } else {
                    val errorMessage = it["error_message"] as? String
                    if (errorMessage == null) {
                        callback?.onLoginCancelled(loginType, ServiceError(ErrorCode.CANCEL_LOGIN_CODE, formatArgs = arrayOf(loginType.typeName)).buildMessage())
                    } else {
                        callback?.onLoginFailed(loginType, errorMessage)
                    }
                    return
                }
            }
            // Reached only when the event carries no Bundle, which is reported as a cancel.
            callback?.onLoginCancelled(loginType, ServiceError(ErrorCode.CANCEL_LOGIN_CODE, formatArgs = arrayOf(loginType.typeName)).buildMessage())
        }

        // Unregistering is left to onUserInfo, so this receiver stays live across events.
        override fun shouldUnregister() = false
    }

    override fun onUserInfo(userInfo: UserInfo?) {
        // Stop listening for the Apple login result.
        BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK).unregister(appleReceiver)
    }

    override val createFlow = StepType.START_3RD

    override val loginFlow = StepType.END_3RD

    override fun isLoginRequired() = true

    override val socialType = SocialType.APPLE

    override val permissionState = Pair(true, "")

    override fun onResume(activity: FragmentActivity) {
        super.onResume(activity)
        BroadcastHelper.getInstance(activity).register(appleReceiver)
        // Only a BaseActivity host gets the fragment; other activities get no UI, though the
        // receiver is already registered.
        fragment.let {
            when {
                activity is BaseActivity<*, *> -> activity.pushFragment(AppleLoginFragment())
            }
        }
    }
}
