/*
 * Shows the ZingID linking form and reports its outcome to the caller. Continue sends the trimmed
 * account, the password as typed and the view model's secure session id to linkSecureAccount.
 * observeState collects the results flow, shows a loader while loading, and then either returns
 * the link data or raises an alert.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.databinding.SdkFragmentZingLinkingBinding
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.setSafeClickListener
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * Collects link results from SecureAccountViewModel and hands the outcome back through
 * returnResult with an is_back flag.
 */
class ZingSecureAccountFragment : BaseFragment<SdkFragmentZingLinkingBinding, SecureAccountViewModel>(), LinkingContract {
    override fun createBinding(inflater: LayoutInflater): SdkFragmentZingLinkingBinding {
        return SdkFragmentZingLinkingBinding.bind(layoutInflater.inflate(R.layout.sdk_fragment_zing_linking, null, false))
    }

    override fun getViewModelClass(): Class<SecureAccountViewModel> {
        return SecureAccountViewModel::class.java
    }

    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * This is the cancel button, which onViewReady also uses as the back trigger.
     */
    override val anchorView: View
        get() = binding.btnCancel
    
    override val linkingTypeName: String
        get() = "ZingID"

    override fun onViewReady() {
        super.onViewReady()
        binding.apply {
            lblTitle.text = R.string.linkingWith.getResourceString(linkingTypeName)
            anchorView.setSafeClickListener {
                // Cancelling finishes with is_back set to true and no link data.
                returnResult(bundleOf("is_back" to true), isFinish = true)
            }
            btnContinue.setSafeClickListener {
                val account = txtAccount.text.toString().trim()
                val password = txtPassword.text.toString()
                // If no secureInfo is loaded, an empty id is sent and the request still goes
                // ahead.
                val secureSessionId = viewModel.secureInfo?.secureSessionID ?: ""
                viewModel.linkSecureAccount(secureSessionId, account, password)
            }
        }
    }

    override fun observeState() {
        super.observeState()
        viewModel.results.onEach { res ->
            setLoading(res is Resource.LoadingResult)
            if (res is Resource.SuccessResult) {
                val data = ResourceFetcher.fetch(res)
                // Only returnCode 1 counts as linked. Any other code shows data.message in an
                // alert and does not finish the fragment.
                if (data.returnCode == 1) {
                    // Packs the link data under secureSessionID, loginType (as its numeric code)
                    // and input_name, with is_back set to false, the opposite of the cancel path.
                    val bundle = Bundle()
                    bundle.putString("secureSessionID", data.secureSessionId)
                    bundle.putInt("loginType", data.loginType.code)
                    bundle.putString("input_name", data.userName)
                    bundle.putBoolean("is_back", false)
                    returnResult(bundle, isFinish = true)
                } else {
                    showAlertWithAction(message = data.message)
                }
            }
            // All three error kinds are handled the same way: each shows an alert with the message
            // built from errorDetail.
            if (res is Resource.ValidationErrorResult) {
                showAlertWithAction(message = res.errorDetail.buildMessage())
            }
            if (res is Resource.ErrorResult) {
                showAlertWithAction(message = res.errorDetail.buildMessage())
            }
            if (res is Resource.ClientErrorResult) {
                showAlertWithAction(message = res.errorDetail.buildMessage())
            }
        }.launchIn(lifecycleScope)
    }

}
