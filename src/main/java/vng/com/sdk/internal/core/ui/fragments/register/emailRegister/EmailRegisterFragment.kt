/*
 * Collects an email, a password and a repeated password, sends them to EmailRegisterPresenter and
 * reacts to each result it streams back. Text watchers set up in onActivityAttached keep the
 * register button enabled only while all three fields are non-blank. A click hides this form and
 * its parent before calling register. observeState then sets the loading state for each result and
 * raises an alert, passing an action that either returns the user info through returnResult on
 * success or shows the form again on errors. The no-internet case opens an error dialog whose
 * callback restores the form in the same way.
 */
package vng.com.sdk.internal.core.ui.fragments.register.emailRegister

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.databinding.SdkFragmentEmailRegisterBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment
import vng.com.sdk.internal.core.ui.base.BaseFragment

class EmailRegisterFragment : BaseFragment<SdkFragmentEmailRegisterBinding, EmailRegisterPresenter>() {
    override fun isBackEnabled(): Boolean = false
    override fun getViewModelClass(): Class<EmailRegisterPresenter> {
        return EmailRegisterPresenter::class.java
    }

    /**
     * The button is enabled only when each field holds at least one non-whitespace character, so a
     * password of "  " keeps it disabled. No check here that the two passwords match.
     */
    private fun updateRegisterButtonState() {
        binding.btnRegister.isEnabled = binding.editEmail.text.isNotBlank()
                && binding.edtPassword.text.isNotBlank()
                && binding.edtRePassword.text.isNotBlank()
    }

    override fun createBinding(inflater: LayoutInflater): SdkFragmentEmailRegisterBinding {
        return SdkFragmentEmailRegisterBinding.inflate(layoutInflater)
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * All three watchers run the same check after every edit, so the button state always reflects
     * the current contents of all fields, whichever one changed.
     */
    override fun onActivityAttached() {
        super.onActivityAttached()
        binding.editEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateRegisterButtonState()
            }
        })
        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateRegisterButtonState()
            }
        })
        binding.edtRePassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateRegisterButtonState()
            }
        })
        binding.btnBack.setSafeClickListener {
            baseActivity?.popFragment(true)
        }
        // Hiding both the parent and this root before the request keeps the form out of sight
        // while it runs; showLoading makes both visible again when an error arrives. Only the
        // email is trimmed, so surrounding spaces in a password are sent as typed.
        binding.btnRegister.setSafeClickListener {
            (parentFragment as? BaseFragment<*, *>)?.setViewVisible(false)
            binding.root.visibility = View.GONE
            val email = binding.editEmail.text.toString().trim()
            val password = binding.edtPassword.text.toString()
            val rePassword = binding.edtRePassword.text.toString()
            viewModel.register(email, password, rePassword)
        }
    }

    override fun getPreferredWidth(): Int? = WindowManager.LayoutParams.MATCH_PARENT

    override fun observeState() {
        super.observeState()
        // Results are handled in the order emitted; setLoading is true only for LoadingResult and
        // false for every other kind.
        viewModel.results.onEach {
            setLoading(it is Resource.LoadingResult)

            // This single OK button is built anew for every result, though only the no-internet
            // branch below uses it.
            val dialogButtons = arrayOf(
                PaymentOptionHelper.applyStep(
                    BaseDialogFragment.TextConfig(R.string.ok.getResourceString()),
                    -1,
                    false,
                    BaseDialogFragment.DialogButton(0)
                ).setBackgroundResource(R.drawable.sdk_diablog_button)
            )
            // NoInternetResult also reaches the when below and lands in its else branch, so
            // message and action stay null for the alert call.
            if (it is Resource.NoInternetResult) {
                ErrorDialogPresenter.showErrorDialog(dialogButtons) {
                    showLoading()
                }
            }

            // Both stay null for LoadingResult and any other unmatched kind, and are passed as
            // null to showAlertWithAction.
            var message: String? = null
            var action: (() -> Unit)? = null
            when (it) {
                is Resource.SuccessResult -> {
                    val type = it.statusCode
                    val userInfo: UserInfo = it.payload
                    // The server message is only shown for status code 2
                    if (type == 2) {
                        message = it.messageText
                    }
                    // Success always sets navigation as the action, even when message stays null
                    // because statusCode is not 2.
                    action = { navigateToNext(userInfo) }
                }

                is Resource.ErrorResult -> {
                    // The three error kinds are handled alike: the message comes from errorDetail,
                    // and the action restores the form so the user can edit and retry.
                    message = it.errorDetail.buildMessage()
                    action = { showLoading() }
                }

                is Resource.ClientErrorResult -> {
                    message = it.errorDetail.buildMessage()
                    action = { showLoading() }
                }

                is Resource.ValidationErrorResult -> {
                    message = it.errorDetail.buildMessage()
                    action = { showLoading() }
                }

                else -> {}
            }

            // Reached for every result, loading ones included.
            showAlertWithAction(message = message, listener = action)

        }.collectIn(getLifecycleScope())
    }

    // Shows this form and its parent again after a failed attempt
    private fun showLoading() {
        (parentFragment as? BaseFragment<*, *>)?.setViewVisible(true)
        binding.root.visibility = View.VISIBLE
    }

    /**
     * The email is read again from the field untrimmed, unlike the trimmed value sent to register,
     * and the user info goes back under the key "user_info" with the flag true.
     */
    private fun navigateToNext(userInfo: UserInfo) {
        userInfo.loginType = LoginType.EMAIL
        userInfo.emailInternal = binding.editEmail.text.toString()
        val bundle = Bundle()
        bundle.putParcelable("user_info", userInfo)
        returnResult(bundle, true)
    }
}
