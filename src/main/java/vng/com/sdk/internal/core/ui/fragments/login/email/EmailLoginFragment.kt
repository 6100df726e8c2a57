/*
 * Drives an email-and-password login screen shown inside a parent fragment. Text watchers keep the
 * login button enabled only while both fields hold text. Tapping login hides this view and the
 * parent, then asks the view model to create the user, and each result comes back through
 * userInfoFlow in observeState. A successful login, a user returned from the register screen, and
 * back navigation each end in a "login_with_email" broadcast, and only the first two carry
 * "user_info". Dismissing an error dialog makes the parent and this view visible again.
 */
package vng.com.sdk.internal.core.ui.fragments.login.email

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.databinding.EmailLoginBinding
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.helper.extensions.showCustomDialog
import vng.com.sdk.internal.core.helper.nav.FragmentResult
import vng.com.sdk.internal.core.helper.nav.NavConfig
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword.ForgotPasswordFragment
import vng.com.sdk.internal.core.ui.fragments.register.emailRegister.EmailRegisterFragment
import vng.com.sdk.internal.core.ui.widgets.SDKEditText

class EmailLoginFragment : BaseFragment<EmailLoginBinding, EmailLoginViewModel>() {

    override fun getPreferredWidth(): Int = MATCH_PARENT

    override fun isBackEnabled(): Boolean = true

    override fun getViewModelClass(): Class<EmailLoginViewModel> = EmailLoginViewModel::class.java

    // Binds the inflated layout, failing on the first required view that is missing.
    override fun createBinding(inflater: LayoutInflater): EmailLoginBinding {
        val view = layoutInflater.inflate(R.layout.sdk_fragment_email_login, null, false)
        // id is reassigned before each lookup, so when a lookup fails it still holds that view's
        // id and the exception names exactly the missing view.
        var id = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<RelativeLayout>(view, id)
        if (btnBack != null) {
            id = R.id.btnForgot
            val btnForgot = ViewBindings.findChildViewById<TextView>(view, id)
            if (btnForgot != null) {
                id = R.id.btnLogin
                val btnLogin = ViewBindings.findChildViewById<Button>(view, id)
                if (btnLogin != null) {
                    id = R.id.btnRegister
                    val btnRegister = ViewBindings.findChildViewById<Button>(view, id)
                    if (btnRegister != null) {
                        id = R.id.edtEmail
                        val edtEmail = ViewBindings.findChildViewById<SDKEditText>(view, id)
                        if (edtEmail != null) {
                            id = R.id.edtPassword
                            val edtPassword = ViewBindings.findChildViewById<SDKEditText>(view, id)
                            if (edtPassword != null) {
                                id = R.id.footer
                                // footer, form_id_container and tvBack are only checked for
                                // presence and are not passed into the binding.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.form_id_container
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                        id = R.id.tvBack
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            // The root view is cast to LinearLayout, so the
                                            // layout's root must be a LinearLayout or this cast
                                            // throws.
                                            return EmailLoginBinding(
                                                view as LinearLayout, btnBack, btnForgot, btnLogin,
                                                btnRegister, edtEmail, edtPassword
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnLogin is absent, the lookups stop there and id still equals
        // R.id.btnLogin, so the message carries btnLogin's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) = injectionComponent.inject(this)

    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.run {
            // Both watchers call updateLoginButton after every edit, so the button state follows
            // changes in either field.
            edtEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateLoginButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            edtPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateLoginButton()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            btnBack.setSafeClickListener { onBackClick(it) }
            btnForgot.setSafeClickListener { onForgotPasswordClick(it) }
            btnLogin.setSafeClickListener { onLoginClick(it) }
            btnRegister.setSafeClickListener { onRegisterClick(it) }
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The view model hands any stored email to setEmailText, which leaves the field untouched
        // when that email is null or empty.
        viewModel.loadEmail { email -> setEmailText(email) }
        // OR-ing the flag adds an underline while keeping whatever paint flags the view already
        // had.
        binding.btnForgot.paintFlags = binding.btnForgot.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onBackPressed(isForce: Boolean, isExecutePending: Boolean) {
        super.onBackPressed(isForce, isExecutePending)
        // The base back handling runs first, then the parent is hidden and an empty broadcast is
        // sent, the same as tapping btnBack.
        sendLoginBroadcast()
    }

    override fun observeState() {
        super.observeState()
        // Every emission clears or sets loading and then runs each matching branch below; the
        // result types are tested separately, so each one reaches only its own branch.
        viewModel.userInfoFlow.onEach { result ->
            setLoading(result is Resource.LoadingResult)
            val okButton = DialogButton(0)
            val positiveBtn = PaymentOptionHelper.applyStep(
                TextConfig(R.string.ok.getResourceString()), -1, false, okButton
            ).setBackgroundResource(R.drawable.sdk_diablog_button)
            // The dialog callback calls showProgress, which makes the views visible again after
            // performLogin hid them.
            if (result is Resource.NoInternetResult) {
                ErrorDialogPresenter.showErrorDialog(arrayOf(positiveBtn)) { showProgress() }
            }
            // ErrorResult and ClientErrorResult are handled identically: the message is shown and
            // also passed to the view model with the code "-1".
            if (result is Resource.ErrorResult) {
                result.errorDetail.buildMessage().also { message ->
                    showErrorDialog(message)
                    viewModel.handleErrorLoginResult("-1", message)
                }
            }
            if (result is Resource.ClientErrorResult) {
                result.errorDetail.buildMessage().also { message ->
                    showErrorDialog(message)
                    viewModel.handleErrorLoginResult("-1", message)
                }
            }
            // Validation errors are shown in a dialog but are not reported to
            // handleErrorLoginResult.
            if (result is Resource.ValidationErrorResult) {
                showErrorDialog(result.errorDetail.buildMessage())
            }
            if (result is Resource.SuccessResult) {
                // The fetched value is cast to a nullable UserInfo, and the broadcast below is
                // sent even when that value is null.
                val userInfo = ResourceFetcher.fetch(result) as UserInfo?
                viewModel.validateEmail(binding.edtEmail.text.toString())
                // If the fragment has no activity at this point, no broadcast is sent.
                baseActivity?.let {
                    BroadcastHelper.getInstance(it)
                        .send(BroadcastEvent(Intent("login_with_email").apply {
                            putExtra("user_info", userInfo)
                        }), "login_with_email")
                }
            }
        }.collectIn(getLifecycleScope())
    }

    /**
     * Guards against replacing whatever the user has typed with a null or empty value.
     */
    private fun setEmailText(text: String?) {
        if (!text.isNullOrEmpty()) {
            binding.edtEmail.setText(text)
        }
    }

    /**
     * Nothing happens if the parent is not a BaseFragment.
     */
    private fun onForgotPasswordClick(view: View) {
        (parentFragment as? BaseFragment<*, *>)?.pushFragment(ForgotPasswordFragment())
    }

    private fun onLoginClick(view: View) {
        performLogin()
    }

    /**
     * The register screen is pushed with a FragmentResult keyed "open_email_register", whose
     * result is routed back to onEmailRegisterResult.
     */
    private fun onRegisterClick(view: View) {
        (parentFragment as? BaseFragment<*, *>)?.pushFragment(
            EmailRegisterFragment(),
            NavConfig(
                FragmentResult("open_email_register", ::onEmailRegisterResult)
            )
        )
    }

    /**
     * For example, email "a@b" with an empty password gives true && false, so the button stays
     * disabled.
     */
    private fun updateLoginButton() {
        binding.btnLogin.isEnabled =
            !binding.edtEmail.text.isNullOrEmpty() && !binding.edtPassword.text.isNullOrEmpty()
    }

    /**
     * Unlike the success broadcast in observeState, this one adds "user_update" = true; nothing is
     * sent when the bundle is null or holds no UserInfo.
     */
    private fun onEmailRegisterResult(key: String, result: Bundle?) {
        if (key == "open_email_register") {
            (result?.getParcelable<UserInfo>("user_info") as? UserInfo)?.let { userInfo ->
                baseActivity?.let {
                    BroadcastHelper.getInstance(it).send(
                        BroadcastEvent(Intent("login_with_email").apply {
                            putExtra("user_info", userInfo)
                            putExtra("user_update", true)
                        }), "login_with_email"
                    )
                }
            }
        }
    }

    /**
     * Sends an event under the same "login_with_email" action but without an intent, so receivers
     * get no user info from it.
     */
    private fun sendLoginBroadcast() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(false)
        baseActivity?.let {
            BroadcastHelper.getInstance(it).send(
                BroadcastEvent<Any>(), "login_with_email"
            )
        }
    }

    /**
     * Reverses performLogin's hiding by making both the parent and this fragment's root visible.
     */
    private fun showProgress() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
        binding.root.setVisibility(View.VISIBLE)
    }

    /**
     * The views are hidden before the request is made and only come back when an error dialog is
     * dismissed or the no-internet dialog's callback runs.
     */
    private fun performLogin() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(false)
        binding.root.setVisibility(View.GONE)
        viewModel.createUserWithEmail(binding.edtEmail.text.toString(), binding.edtPassword.text.toString())
    }

    private fun onBackClick(view: View) {
        sendLoginBroadcast()
    }

    /**
     * Every button on this dialog leads to onDialogDismissed, so any dismissal restores the views.
     */
    private fun showErrorDialog(msg: String) {
        baseActivity?.showCustomDialog(
            message = TextConfig(msg),
            function = ::onDialogDismissed,
            buttons = *arrayOf(
                PaymentOptionHelper.applyStep(
                    TextConfig(R.string.ok.getResourceString()), -1, false, DialogButton(0)
                ).setBackgroundResource(R.drawable.sdk_diablog_button)
            )
        )
    }

    /**
     * The fragment and button arguments are ignored, so every button has the same effect.
     */
    private fun onDialogDismissed(fragment: BaseDialogFragment<*, *>, dialogButton: DialogButton) {
        showProgress()
    }
}
