/*
 * Runs the guest "forgot password" screen, where the user types an email and asks for a reset.
 * Pressing agree hides this view and its parent, then hands the email to the view model. The
 * fragment collects the view model's result flow and turns each Resource into a loading state plus
 * an alert message and dismissal action. Error and no-internet results bring the form back through
 * showForm, while a successful accepted request returns an is_success result instead.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.SdkFragmentGuestForgotPasswordBinding
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.isTextNotEmpty
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseFragment

class GuestForgotPasswordFragment :
    BaseFragment<SdkFragmentGuestForgotPasswordBinding, GuestForgotPasswordViewModel>() {

    /**
     * Runs after every edit of the email field, so the agree button is enabled only while the
     * field holds at least one character.
     */
    private fun updateButtonState() {
        binding.btnAgree.isEnabled = !binding.txtEmail.text.isNullOrEmpty()
    }

    override fun onActivityAttached() {
        super.onActivityAttached()

        binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })

        // Does nothing when no activity is attached; otherwise it broadcasts the "support_view"
        // event before popping this fragment.
        binding.btnBack.setSafeClickListener {
            baseActivity?.let { activity ->
                val supportIntent = Intent("support_view")
                BroadcastHelper.getInstance(activity).send(BroadcastEvent(supportIntent), "support_view")
                activity.popFragment(true)
            }
        }

        // Hides both the parent and this view before the request starts, so only the loading state
        // and later alerts are visible; showForm undoes this.
        binding.btnAgree.setOnClickListener {
            (parentFragment as? BaseFragment<*, *>)?.setViewVisible(false)
            binding.root.visibility = View.GONE
            viewModel.requestPasswordReset(binding.txtEmail.text.toString())
        }
    }

    private fun showForm() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
        binding.root.visibility = View.VISIBLE
    }

    override fun observeState() {
        super.observeState()
        viewModel.emailResult.onEach {
            // True only for LoadingResult, so any later emission turns the loading indicator off
            // again.
            setLoading(it is Resource.LoadingResult)

            val noIntentButton = PaymentOptionHelper.applyStep(
                BaseDialogFragment.TextConfig(R.string.ok.getResourceString()),
                -1,
                false,
                BaseDialogFragment.DialogButton(0)
            ).setBackgroundResource(R.drawable.sdk_diablog_button)

            // For no internet, the error dialog's dismissal restores the form; msg is set to null
            // for this case below.
            if (it is Resource.NoInternetResult) {
                ErrorDialogPresenter.showErrorDialog(arrayOf(noIntentButton)) {
                    showForm()
                }
            }

            var msg: String?
            var action: (() -> Unit)?

            when (it) {
                is Resource.SuccessResult -> {
                    msg = it.messageText
                    action = null
                    // statusCode 1: request accepted, show the success message and return the result
                    if (it.statusCode == 1) {
                        action = { returnResult(bundleOf("is_success" to true), true) }
                        msg = R.string.forgetPasswordSuccessfullyMessage.getResourceString(binding.txtEmail.text)
                    }
                }
                is Resource.NoInternetResult -> {
                    msg = null
                    action = null
                }
                is Resource.ErrorResult -> {
                    msg = it.errorDetail.buildMessage()
                    action = { showForm() }
                }
                is Resource.ClientErrorResult -> {
                    msg = it.errorDetail.buildMessage()
                    action = { showForm() }
                }
                is Resource.ValidationErrorResult -> {
                    msg = it.errorDetail.buildMessage()
                    action = { showForm() }
                }

                else -> {
                    msg = null
                    action = null
                }
            }

            showAlertWithAction(
                message = msg,
                listener = action
            )
        }.collectIn(getLifecycleScope())
    }

    override fun getViewModelClass(): Class<GuestForgotPasswordViewModel> {
        return GuestForgotPasswordViewModel::class.java
    }

    /**
     * Fills the full width of the parent.
     */
    override fun getPreferredWidth(): Int? {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun createBinding(inflater: LayoutInflater): SdkFragmentGuestForgotPasswordBinding {
        return SdkFragmentGuestForgotPasswordBinding.inflate(layoutInflater)
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Returns false, so the agree flow or btnBack are the ways to leave the screen.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }
}
