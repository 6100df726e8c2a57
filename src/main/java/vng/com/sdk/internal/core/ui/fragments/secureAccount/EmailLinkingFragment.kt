/*
 * Collects an email, a password and a repeated password, then passes them with the restored secure
 * session ID to SecureAccountViewModel. The view model's results are collected in observeState and
 * turned into a loading indicator, an alert or a result bundle. The cancel button serves as the
 * contract's anchor view and returns is_back true. A successful link returns is_back false
 * together with the session ID, login type and user name from the response.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.R
import vng.com.sdk.databinding.SdkFragmentEmailLinkingBinding
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment

internal class EmailLinkingFragment: BaseFragment<SdkFragmentEmailLinkingBinding, SecureAccountViewModel>(), LinkingContract {

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    override fun getViewModelClass() = SecureAccountViewModel::class.java

    override fun createBinding(inflater: LayoutInflater) = SdkFragmentEmailLinkingBinding.inflate(layoutInflater)

    override fun onViewReady() {
        super.onViewReady()
        binding.apply {
            // The title comes from the linkingWith string resource, given linkingTypeName (here
            // "Email") as its argument.
            lblTitle.text = R.string.linkingWith.getResourceString(linkingTypeName)

            // anchorView resolves to btnCancel, so cancelling returns the back result.
            anchorView.setSafeClickListener(::onBackClicked)

            btnContinue.setSafeClickListener { onContinueClicked(it) }
        }
    }

    private fun onBackClicked(view: View) {
        returnResult(bundleOf(
            "is_back" to true
        ), true)
    }

    private fun onContinueClicked(view: View) {
        // Only the email is trimmed; both passwords are sent exactly as typed, and checking that
        // they match is left to the use case.
        val emailText = binding.txtAccount.text.toString().trim()
        val pwdText = binding.txtPassword.text.toString()
        val rePwdText = binding.txtRePassword.text.toString()
        // If no secureInfo was restored, an empty session ID is submitted rather than stopping
        // here.
        val secureSessionID = viewModel.secureInfo?.secureSessionID ?: ""
        viewModel.submitSecureAccount(secureSessionID, emailText, pwdText, rePwdText)
    }

    override fun observeState() {
        super.observeState()
        viewModel.results.onEach {
            // The loading indicator shows only while the latest result is LoadingResult; any other
            // result type clears it.
            setLoading(it is Resource.LoadingResult)
            if (it is Resource.SuccessResult) {
                val loginResponse = ResourceFetcher.fetch(it)
                // Only returnCode 1 ends the screen with a result; any other code keeps the user
                // here and shows the response's message.
                if (loginResponse.returnCode == 1) {
                    returnResult(Bundle().apply {
                        putString("secureSessionID",
                            loginResponse.secureSessionId)
                        putInt("loginType", loginResponse.loginType.code)
                        putString("input_name", loginResponse.userName)
                        putBoolean("is_back", false)
                    }, true)
                } else {
                    showAlertWithAction(message = loginResponse.message)
                }
            }
            // Validation, server and client errors are each shown the same way, as an alert built
            // from their error detail.
            if (it is Resource.ValidationErrorResult) {
                showAlertWithAction(message = it.errorDetail.buildMessage())
            }
            if (it is Resource.ErrorResult) {
                showAlertWithAction(message = it.errorDetail.buildMessage())
            }
            if (it is Resource.ClientErrorResult) {
                showAlertWithAction(message = it.errorDetail.buildMessage())
            }
        }.collectIn(getLifecycleScope())
    }

    /**
     * The cancel button is the contract's anchor, and the back handler is bound to it.
     */
    override val anchorView: View
        get() = binding.btnCancel
    override val linkingTypeName: String
        get() = "Email"
}
