/*
 * Drives ZingID login through the SDK's own screens: onResume registers a broadcast receiver and
 * pushes a ZingLoginFragment, through the host fragment when one is set or else through the
 * activity, passing loginMode under "login_mode". The result comes back as a broadcast on
 * "login_with_zing", where a UserInfo extra becomes onUserUpdated and anything else becomes
 * onLoginCancelled with CANCEL_LOGIN_CODE. The single receiver field is registered on each
 * onResume and unregistered only after a user arrives.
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
import vng.com.sdk.internal.core.ui.fragments.login.zing.ZingLoginFragment

@Singleton
class ZingIdSocial @Inject constructor() : SocialLoginBase() {

	override fun onUserInfo(userInfo: UserInfo?) {
	}

	override val socialType: SocialType get() = SocialType.ZINGID

	override val permissionState: Pair<Boolean, String> get() {
		return true to ""
	}

	override fun isLoginRequired(): Boolean {
		return false
	}

	override val loginFlow: SdkEnums.StepType? get() {
		return null
	}

	override val createFlow: SdkEnums.StepType? get() {
		return null
	}

	/**
	 * If the fragment or activity is not a BaseFragment or BaseActivity, the as? cast gives null
	 * and no screen is pushed, yet the receiver stays registered.
	 */
	override fun onResume(activity: FragmentActivity) {
		super.onResume(activity)
		// Register receiver
		BroadcastHelper.getInstance(activity).register(receiver)
		// Show UI
		if (fragment != null) {
			(fragment as? BaseFragment<*, *>)?.pushFragment(ZingLoginFragment(), init = {
				putParcelable("login_mode", loginMode)
			})
		} else {
			(activity as? BaseActivity<*, *>)?.pushFragment(ZingLoginFragment(), init = {
				putParcelable("login_mode", loginMode)
			})
		}
	}
	
	/* ******************************************************************
	 * Internal receiver implementations
	 */
	private inner class ZingLoginReceiver :
		CallbackReceiver<BroadcastEvent<Intent>>("login_with_zing") {
		/**
		 * Three outcomes: an intent with user_info calls onUserUpdated(acc, false) and
		 * unregisters; an intent without it cancels, using error_message as the server message; a
		 * null intent cancels with no server message. Both cancel messages are formatted with
		 * loginType.typeName.
		 */
		override fun handleData(context: Context, data: BroadcastEvent<Intent>) {
			val intent = data.value
			intent?.let { payload ->
				payload.getParcelableExtra<UserInfo>("user_info")?.let { acc ->
					callback?.onUserUpdated(acc, false)
					BroadcastHelper.getInstance(SdkCore.getInstance().contextSDK)
						.unregister(this)
				} ?: kotlin.run {
					// The cancel path leaves the receiver registered, so a later broadcast is
					// still handled here.
					val error = payload.getStringExtra("error_message")
					callback?.onLoginCancelled(
						loginType,
						ServiceError(
							ErrorCode.CANCEL_LOGIN_CODE,
							serverMessage = error,
							formatArgs = arrayOf(loginType.typeName)
						).buildMessage()
					)
				}
			} ?: callback?.onLoginCancelled(
				loginType,
				ServiceError(
					ErrorCode.CANCEL_LOGIN_CODE,
					formatArgs = arrayOf(loginType.typeName)
				).buildMessage()
			)
		}

		/**
		 * Returning false leaves removal to handleData, whose success branch is the only place
		 * that unregisters.
		 */
		override fun shouldUnregister(): Boolean {
			return false
		}

	}

	/* ******************************************************************
	 * Private Internal Repos & Fields
	 */
	// Install social receiver
	private val receiver = ZingLoginReceiver()

}
