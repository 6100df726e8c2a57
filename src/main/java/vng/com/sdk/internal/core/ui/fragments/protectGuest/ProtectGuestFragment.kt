/*
 * Sends the register form's email, password and confirmation to ProtectGuestPresenter.protect,
 * then reacts to the presenter's results flow. Success first stores the guest as protected, then
 * shows the server message, and returns the stored user from the alert's action. Each error kind
 * shows its built message. The email is trimmed both when it is sent and when it is saved, but the
 * passwords are passed untrimmed. isBackEnabled is false, so the back button shown here and
 * continue are the ways out that produce an is_back result.
 */
package vng.com.sdk.internal.core.ui.fragments.protectGuest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.SdkFragmentEmailRegisterBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Protects the guest account with an email and password (the register form, under its own
 * title). The result goes back under "open_protect_user": user_info once protected, or is_back
 * when the user leaves; is_allow_back_button echoes the argument it was opened with.
 */
class ProtectGuestFragment : BaseFragment<SdkFragmentEmailRegisterBinding, ProtectGuestPresenter>() {

    /**
     * A missing key or a missing arguments bundle reads as false, which hides the back button.
     */
    private val isAllowBackButton: Boolean
        get() = arguments?.getBoolean("is_allow_back_button") ?: false

    override fun getViewModelClass() = ProtectGuestPresenter::class.java

    override fun createBinding(inflater: LayoutInflater) = SdkFragmentEmailRegisterBinding.inflate(inflater)

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun isBackEnabled() = false

    override fun getPreferredWidth(): Int? = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onActivityAttached() {
        super.onActivityAttached()
        // The shared register layout gets this screen's button text.
        binding.btnRegister.setText(R.string.protectGuestAccount)
        binding.btnBack.isVisible = isAllowBackButton
        // Back returns the same is_back result as continue.
        binding.btnBack.setSafeClickListener { onContinueClick() }
        binding.btnRegister.setSafeClickListener {
            viewModel.protect(
                binding.editEmail.text.toString().trim(),
                binding.edtPassword.text.toString(),
                binding.edtRePassword.text.toString()
            )
        }
    }

    /**
     * Leaves the account unprotected (the login header's continue, or back).
     */
    fun onContinueClick() {
        returnResult(bundleOf("is_back" to true, "is_allow_back_button" to isAllowBackButton), true)
    }

    override fun observeState() {
        super.observeState()
        viewModel.results.onEach { result ->
            setLoading(result is Resource.LoadingResult)
            // The email is read from the field again at success time rather than captured on
            // submit, so an edit made during the request changes what is saved.
            when (result) {
                is Resource.SuccessResult -> viewModel.saveProtectedGuest(binding.editEmail.text.toString().trim()) { user ->
                    showAlertWithAction(message = result.payload?.message) {
                        // user is null when no guest was stored; it is still returned under
                        // user_info.
                        returnResult(bundleOf("user_info" to user, "is_allow_back_button" to isAllowBackButton), true)
                    }
                }
                is Resource.ErrorResult -> showAlertWithAction(message = result.errorDetail.buildMessage())
                is Resource.ClientErrorResult -> showAlertWithAction(message = result.errorDetail.buildMessage())
                is Resource.ValidationErrorResult -> showAlertWithAction(message = result.errorDetail.buildMessage())
                else -> {}
            }
        }.collectIn(getLifecycleScope())
    }
}
