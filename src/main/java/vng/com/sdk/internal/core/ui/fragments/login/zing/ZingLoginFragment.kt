/*
 * Drives an account-and-password login screen: it enables the login button only while both fields
 * hold text, passes the credentials to the view model, and reacts to what the view model's
 * userInfoFlow and booleanFlow emit. Results leave the fragment as a "login_with_zing" broadcast,
 * carrying "user_info" on success or "error_message" when the user backs out or the flow is
 * cancelled. While a request runs, the form and the parent fragment's view are hidden through
 * updateUI(false). showLoginForm reverses both, and it runs after error dialogs are dismissed or
 * when booleanFlow reports true. Listeners are attached in onActivityAttached, and observeState
 * collects both flows in lifecycleScope.
 */
package vng.com.sdk.internal.core.ui.fragments.login.zing

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.VGSDKAnalytics
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.databinding.SdkFragmentZingLoginBinding
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkEnums
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.BaseFragment

class ZingLoginFragment : BaseFragment<SdkFragmentZingLoginBinding, ZingLoginViewModel>() {

    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.apply {

            // Both watchers call updateLoginButton after every edit, so the button's enabled state
            // always follows the current text of both fields.
            this.txtAccount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    updateLoginButton()
                }

            })

            this.txtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    updateLoginButton()
                }

            })

            // The on-screen back button sends the same message-less broadcast as the system back
            // path, so receivers get no user_info and a null error_message.
            this.btnBack.setSafeClickListener {
                sendErrorBroadcast()
            }

            this.btnLogin.setSafeClickListener {
                loginWithAccount()
            }

            this.btnRegister.setSafeClickListener {
                startRegister()
            }

            this.btnForgot.setSafeClickListener {
                startForgotPassword()
            }

        }
    }

    override fun onViewReady() {
        super.onViewReady()
        VGSDKAnalytics.loginFlowTracking(
            null,
            SdkEnums.StepType.ZINGID_SCREEN,
            viewModel.createTrackingParams(
                UserInfo(loginType = LoginType.ZINGID),
                SdkEnums.StepType.ZINGID_SCREEN
            )
        )
        // Register and forgot-password start hidden, so their click listeners cannot be triggered
        // while these views stay GONE.
        binding.btnRegister.visibility = View.GONE
        binding.btnForgot.visibility = View.GONE
        // The saved account is filled in only when it is non-blank. The setText call fires the
        // account watcher, so the button is re-evaluated and stays disabled until a password is
        // typed.
        viewModel.loadUserConfig { usr ->
            if (!usr.isNullOrBlank()) {
                binding.txtAccount.setText(usr)
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // The account-bound case is found by searching the message text for the digits of that
        // error code. Any message containing those digits, even inside a longer number, gets the
        // restore-account title and button.
        val isMustRestoreAccount =
            message.contains(ErrorCode.QUICK_LOGIN_ACCOUNT_BOUND.errorCode.toString())
        val title =
            if (isMustRestoreAccount) R.string.binding_existed.getResourceString() else R.string.notice.getResourceString()
        val textButton =
            if (isMustRestoreAccount) R.string.continue_playing.getResourceString() else R.string.ok.getResourceString()
        baseActivity?.let { act ->
            act.showCustomDialog(
                title = TextConfig(title),
                message = TextConfig(message),
                function = { _, _ ->
                    if (isMustRestoreAccount) {
                        // On the restore path, confirming the dialog does not bring back the form.
                        // It takes the current user from SdkCore, updates the email only if the
                        // user is non-null, and still broadcasts even when the user is null, with
                        // a null user_info extra.
                        lifecycleScope.launch {
                            val userInfo = SdkCore.getInstance().userInfo
                            userInfo?.let {
                                viewModel.updateUserEmail(userInfo)
                            }

                            withContext(Dispatchers.Main) {
                                val intent =
                                    Intent("login_with_zing")
                                intent.putExtra(
                                    "user_info",
                                    userInfo
                                )

                                BroadcastHelper.getInstance(act)
                                    .send(
                                        BroadcastEvent(intent), "login_with_zing"
                                    )
                            }
                        }
                    } else showLoginForm()
                },
                buttons = *arrayOf(DialogButton(
                    1
                ).setTextConfig(
                    TextConfig(textButton).withTextColor(Color.WHITE).withAllCaps(false)
                ).setBackgroundResource(R.drawable.sdk_diablog_button))
            )
        }

    }

    override fun observeState() {
        super.observeState()
        viewModel.userInfoFlow.onEach { res: Resource<UserInfo> ->
            setLoading(res is Resource.LoadingResult)
            if (res is Resource.NoInternetResult) {
                // Dismissing the no-internet dialog restores the form so the user can retry.
                ErrorDialogPresenter.showErrorDialog(arrayOf(
                    DialogButton(
                        0
                    ).setTextConfig(
                        TextConfig(R.string.ok.getResourceString()).withTextColor(Color.WHITE).withAllCaps(false)
                    ).setBackgroundResource(R.drawable.sdk_diablog_button)
                ), callback = {
                    showLoginForm()
                })
            }

            if (res is Resource.ErrorResult) {
                val message = res.errorDetail.buildMessage()
                showErrorDialog(message)
                // Server and client errors are both reported with the code "-1". Validation errors
                // below only show the dialog and are not reported.
                viewModel.handleErrorLoginResult("-1", message)
            }

            if (res is Resource.ClientErrorResult) {
                val message = res.errorDetail.buildMessage()
                showErrorDialog(message)
                viewModel.handleErrorLoginResult("-1", message)
            }

            if (res is Resource.ValidationErrorResult) {
                val message = res.errorDetail.buildMessage()
                showErrorDialog(message)
            }

            if (res is Resource.CancelWithMessage) {
                // The cancel description becomes error_message, or an empty string when it is
                // null.
                sendErrorBroadcast(false, res.description.orEmpty())
            }

            if (res is Resource.SuccessResult) {
                val userInfo = ResourceFetcher.fetch(res)
                // With no activity attached, a success is dropped, and no email update or
                // broadcast happens.
                val act = baseActivity ?: return@onEach
                viewModel.updateUserEmail(userInfo)
                val intent = Intent("login_with_zing")
                intent.putExtra("user_info", userInfo)
                BroadcastHelper.getInstance(act).send(BroadcastEvent(intent), "login_with_zing")
            }
        }.launchIn(lifecycleScope)

        viewModel.booleanFlow.onEach { res ->
            if (res is Resource.SuccessResult) {
                val booleanResult = ResourceFetcher.fetch(res)
                // Only a successful true restores the form. False or any other result leaves the
                // current visibility unchanged.
                if (booleanResult) showLoginForm()
            }
        }.launchIn(lifecycleScope)
    }

    private fun loginWithAccount() {
        updateUI(false)
        // The form and the parent are hidden before the request starts. They come back only
        // through showLoginForm, which runs from the error dialogs or from booleanFlow.
        binding.root.visibility = View.GONE
        val account = binding.txtAccount.text.toString()
        val password = binding.txtPassword.text.toString()
        viewModel.loginWithEmail(account, password)
    }

    private fun startRegister() {
        updateUI(false)
        // Unlike login and forgot-password, this hides only the parent, not this fragment's root
        // view.
        viewModel.signUpWithZingId()
    }

    private fun showLoginForm() {
        updateUI(true)
        binding.root.visibility = View.VISIBLE
    }

    /**
     * The safe cast makes this a no-op when the parent is absent or is not a BaseFragment.
     */
    private fun updateUI(isVisible: Boolean) {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(isVisible)
    }

    private fun updateLoginButton() {
        binding.apply {
            // isNullOrEmpty counts whitespace as input, so a password of a single space still
            // enables login.
            this.btnLogin.isEnabled = !this.txtAccount.text.isNullOrEmpty()
                    && !this.txtPassword.text.isNullOrEmpty()
        }
    }

    private fun sendErrorBroadcast(isExecutePending: Boolean = true, message: String? = null) {
        // In QuickLogin mode the parent stays visible; in other modes it is hidden first. The
        // parent is hidden even when there is no activity and the broadcast is skipped.
        if (viewModel.loginMode !is LoginMode.QuickLogin) updateUI(false)
        baseActivity?.let { act ->
            val intent =
                Intent("login_with_zing")
            intent.putExtra("error_message", message)
            BroadcastHelper.getInstance(act)
                .send(BroadcastEvent(intent), "login_with_zing")
        }
    }

    private fun startForgotPassword() {
        // Without an attached activity, nothing is hidden and the forgot-password flow does not
        // start.
        baseActivity?.let { act ->
            updateUI(false)
            binding.root.visibility = View.GONE
            viewModel.startForgotPassword(act)
        }
    }

    /**
     * The base handling runs first, then the same broadcast as the on-screen back button.
     */
    override fun onBackPressed(isForce: Boolean, isExecutePending: Boolean) {
        super.onBackPressed(isForce, isExecutePending)
        sendErrorBroadcast()
    }

    override fun isBackEnabled(): Boolean = true

    override fun getViewModelClass(): Class<ZingLoginViewModel> = ZingLoginViewModel::class.java

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getPreferredWidth(): Int? =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater): SdkFragmentZingLoginBinding =
        SdkFragmentZingLoginBinding.inflate(layoutInflater)
}
