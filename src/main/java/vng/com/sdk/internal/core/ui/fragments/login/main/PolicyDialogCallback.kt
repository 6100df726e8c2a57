/*
 * Reacts to the policy dialog's buttons during social login. Each click dismisses the dialog
 * first. Id 1 runs the agree path and id 2 the deny path, and any other id only dismisses. Both
 * paths send an analytics event built by the login fragment's view model.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main

import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.OnButtonClickListener
import vng.com.sdk.internal.core.ui.dialogs.policy13.Policy13Dialog

/**
 * Handles policy dialog button clicks in LoginFragment.
 *
 * Agreeing finishes the activity and continues the social login; denying
 * restarts the activity. Both actions are tracked in analytics.
 */
internal class PolicyDialogCallback(
    private val policyDialog: Policy13Dialog,
    private val activity: BaseActivity<*, *>,
    private val userInfo: UserInfo?,
    private val loginFragment: LoginFragment,
    private val message: String?
) : OnButtonClickListener {
    
    override fun onButtonClick(dialog: BaseDialogFragment<*, *>, button: DialogButton) {
        policyDialog.dismiss()
        when (button.id) {
            BUTTON_POSITIVE -> handleAgree()
            BUTTON_NEGATIVE -> handleDeny()
            else -> { /* No action */ }
        }
    }
    
    /**
     * The activity is finished first. onPolicyAgreed and the agree event run only when userInfo is
     * non-null, but finishSocialLoginAction runs in every case, even with a null userInfo.
     */
    private fun handleAgree() {
        activity.finish()
        userInfo?.let {
            with (loginFragment.viewModel) {
                onPolicyAgreed()
                VGSDKAnalytics.loginFlowTracking(
                    null,
                    SdkEnums.ActionType.P13_AGREE,
                    createTrackingParams(it, SdkEnums.ActionType.P13_AGREE)
                )
            }
        }
        loginFragment.finishSocialLoginAction(activity, userInfo, message)
    }
    
    /**
     * The deny event is sent even when userInfo is null. The login screen is then closed without
     * finishing, and the activity is restarted with its own intent. Passing 0 to
     * overridePendingTransition turns off the transition animation, so the restart is not
     * animated.
     */
    private fun handleDeny() {
        with (loginFragment.viewModel) {
            VGSDKAnalytics.loginFlowTracking(
                null,
                SdkEnums.ActionType.P13_DENY,
                createTrackingParams(userInfo, SdkEnums.ActionType.P13_DENY)
            )
            closeLoginScreen(isFinish = false)
            activity.startActivity(activity.intent)
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
    
    companion object {
        private const val BUTTON_POSITIVE = 1
        private const val BUTTON_NEGATIVE = 2
    }
}
