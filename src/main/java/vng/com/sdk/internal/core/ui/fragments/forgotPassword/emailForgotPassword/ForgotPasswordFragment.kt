/*
 * Screen where the user enters an email to request a password reset. It builds its view binding by
 * hand, and it enables the agree button only after the email text changes to something non-blank.
 * On tap, it hides both itself and the parent form, then asks the view model to submit.
 * observeState turns each Resource into a loading flag, an alert message and an optional follow-up
 * action. Error follow-ups bring the form back. Success with status 1 shows a confirmation and
 * then leaves through the parent's back handling. Once the form is hidden, only these actions, or
 * the no-internet dialog's callback, make it visible again.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.FragmentEmailForgotPasswordBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseFragment
import vng.com.sdk.internal.core.ui.widgets.SDKEditText

class ForgotPasswordFragment :
    BaseFragment<FragmentEmailForgotPasswordBinding, EmailForgotPasswordViewModel>() {

    override fun getViewModelClass(): Class<EmailForgotPasswordViewModel> = EmailForgotPasswordViewModel::class.java

    override fun isBackEnabled(): Boolean = false

    override fun getPreferredWidth(): Int? = -1

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun createBinding(inflater: LayoutInflater): FragmentEmailForgotPasswordBinding {
        // The view is inflated with no parent and is not attached, so the root is cast and handed
        // to the binding as a LinearLayout.
        val view = layoutInflater.inflate(R.layout.sdk_fragment_email_forgot_password, null, false)
        // Every required child must be present; the first missing one is reported by its id.
        var id = R.id.btnAgree
        val btnAgree = ViewBindings.findChildViewById<Button>(view, id)
        if (btnAgree != null) {
            id = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<RelativeLayout>(view, id)
            if (btnBack != null) {
                id = R.id.edtEmail
                val edtEmail = ViewBindings.findChildViewById<SDKEditText>(view, id)
                if (edtEmail != null) {
                    id = R.id.footer
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.imgBack
                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                            id = R.id.lblMessage
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.tvBack
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    // Only the root, agree button, back layout and email field are
                                    // kept; footer, imgBack, lblMessage and tvBack are just
                                    // checked to exist.
                                    return FragmentEmailForgotPasswordBinding(
                                        view as LinearLayout,
                                        btnAgree,
                                        btnBack,
                                        edtEmail
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup, which is the one that returned null, so the resource
        // name identifies the missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun updateAgreeButton() {
        // Called from afterTextChanged, so the button state is recomputed after every edit of the
        // field.
        binding.btnAgree.isEnabled = binding.edtEmail.text.isNotBlankSafe()
    }

    /**
     * Undoes the hiding done on submit, for both the parent fragment and this root, and serves as
     * the follow-up action of error alerts.
     */
    private fun showParentForm() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
        binding.rootView.visibility = View.VISIBLE
    }

    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.edtEmail.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun afterTextChanged(s: Editable?) {
                updateAgreeButton()
            }
        })

        // The form is hidden before the request starts and stays hidden until a result's follow-up
        // action calls showParentForm.
        binding.btnAgree.setSafeClickListener {
            (parentFragment as? BaseFragment<*, *>)?.setViewVisible(false)
            binding.rootView.visibility = View.GONE
            viewModel.submitEmail(binding.edtEmail.text.toString())
        }

        binding.btnBack.setSafeClickListener { baseActivity?.popFragment(true) }
    }

    /**
     * Collected in lifecycleScope, so each Resource the view model emits drives loading, dialogs
     * and alerts on this screen.
     */
    override fun observeState() {
        super.observeState()
        viewModel.emailState
            .onEach { response ->
                setLoading(response is Resource.LoadingResult)

                val textConfig = PaymentOptionHelper.applyStep(
                    BaseDialogFragment.TextConfig(R.string.ok.getResourceString()),
                    -1, false, BaseDialogFragment.DialogButton(0)
                ).setBackgroundResource(R.drawable.sdk_diablog_button)

                // A NoInternetResult shows an error dialog whose callback restores the form, then
                // falls through to the else branch, giving a null message and null action.
                if (response is Resource.NoInternetResult)
                    ErrorDialogPresenter.showErrorDialog(arrayOf(textConfig)) {
                        showParentForm()
                    }

                // Each branch yields a message and action pair. For example, a SuccessResult with
                // statusCode 2 yields its messageText and no action.
                val (message: String?, action: (() -> Unit)?) = when (response) {
                    is Resource.LoadingResult -> {
                        null to null
                    }
                    is Resource.SuccessResult -> {
                        val data = response.payload
                        when (response.statusCode) {
                            // Status 1 is a successful request.
                            1 -> {
                                // The success text is formatted with the email currently in the
                                // field. Its action shows the parent again and then triggers the
                                // parent's back handling.
                                R.string.forgetPasswordSuccessfullyMessage.getResourceString(
                                    binding.edtEmail.text
                                ) to {
                                    (parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
                                    (parentFragment as? BaseFragment<*, *>)?.onBackPressed(true)
                                    Unit
                                }
                            }
                            else -> response.messageText to null
                        }
                    }

                    is Resource.ErrorResult -> {
                        // Error, client error and validation error results all show the built
                        // error detail and then restore the form when the alert's action runs.
                        response.errorDetail.buildMessage() to {
                            showParentForm()
                        }
                    }

                    is Resource.ClientErrorResult -> {
                        response.errorDetail.buildMessage() to {
                            showParentForm()
                        }
                    }

                    is Resource.ValidationErrorResult -> {
                        response.errorDetail.buildMessage() to {
                            showParentForm()
                        }
                    }
                    else -> null to null
                }
                // Runs for every emission, including loading, where both message and action are
                // null.
                showAlertWithAction(
                    message = message,
                    listener = action
                )
            }
            .launchIn(lifecycleScope)
    }
}
