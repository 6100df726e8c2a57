/*
 * A full-screen panel that starts guest-user creation as soon as its view is ready and reacts to
 * each Resource the view model emits. A loading state toggles the spinner, and no internet shows
 * an OK dialog. Success, errors and cancels become local broadcasts on the "login_with_guest"
 * action. Every broadcast path sets viewModel.busy to true and then calls onBackPressed. The
 * override only forwards the close to the parent fragment while busy is set, and it clears the
 * flag, so ordinary back presses are ignored.
 */
package vng.com.sdk.internal.core.ui.fragments.login.guest

import android.content.Intent
import android.view.LayoutInflater
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.R
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.databinding.FramePanelBinding
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastEvent
import vng.com.sdk.internal.core.broadcastReceiver.BroadcastHelper
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.di.components.UiSubcomponent
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.enums.SdkErrorType2
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.payment.PaymentOptionHelper
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.DialogButton
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment.TextConfig
import vng.com.sdk.internal.core.ui.base.BaseFragment

/**
 * A fragment for logging in as a guest user.
 */
internal class GuestLoginFragment : BaseFragment<FramePanelBinding, GuestLoginViewModel>() {
    // region Config
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<GuestLoginViewModel> {
        return GuestLoginViewModel::class.java
    }

    // endregion
    // region Lifecycle
    override fun createBinding(inflater: LayoutInflater): FramePanelBinding {
        return FramePanelBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Kicks off the request; its results come back through loginResults, which observeState
        // collects.
        viewModel.createGuestUser()
    }

    // endregion
    // region ViewModel
    override fun observeState() {
        super.observeState()
        // Runs for every emission, including loading states, and is bound to the fragment's
        // lifecycle scope.
        viewModel.loginResults.onEach { resource: Resource<out UserInfo> ->
                setLoading(resource is Resource.LoadingResult)
                // The one-button OK configuration is rebuilt on every emission, even when no
                // dialog is shown.
                val buttons = arrayOf(
                    PaymentOptionHelper.applyStep(
                        TextConfig(R.string.ok.getResourceString()),
                        -1,
                        false,
                        DialogButton(0)
                    ).setBackgroundResource(R.drawable.sdk_diablog_button)
                )
                // The dialog's action broadcasts a network error message built from
                // NoInternetError and then closes the panel.
                if (resource is Resource.NoInternetResult) {
                    // Show Dialog - Handle Actions
                    ErrorDialogPresenter.showErrorDialog(buttons) {
                        sendErrorBroadcast(
                            ServiceError(
                                ErrorCode.NETWORK_ERROR_CODE,
                                formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.NoInternetError))
                            ).buildMessage()
                        )
                    }
                }

                // Retrieve alertMessage and callback
                var alertMessage: String? = null
                // Both stay null unless the result is a success, so showAlertWithAction below
                // receives nulls for every other state.
                var callback: (() -> Unit)? = null
                if (resource is Resource.SuccessResult<*>) {
                    val statusCode = resource.statusCode
                    val defaultMessage = resource.messageText
                    val userInfo = resource.payload as UserInfo
                    // For example, statusCode 2 passes the server message through, while
                    // statusCode 0 leaves alertMessage null; the callback that broadcasts the user
                    // is set in both cases.
                    alertMessage = if (statusCode == 2) defaultMessage else null
                    callback = { sendUserInfoBroadcast(userInfo) }
                }
                // Server errors and client errors are handled the same way, by broadcasting the
                // message built from their error detail.
                if (resource is Resource.ErrorResult) {
                    sendErrorBroadcast(resource.errorDetail.buildMessage())
                }
                if (resource is Resource.ClientErrorResult) {
                    sendErrorBroadcast(resource.errorDetail.buildMessage())
                }
                if (resource is Resource.CancelWithMessage) {
                    // Every cancel description falls back to a plain guest login
                    when (resource.description) {
                        else -> loginAsGuest()
                    }
                }
                // Called on every emission, not only on success.
                showAlertWithAction(
                    message = alertMessage,
                    listener = callback
                )
            }.collectIn(getLifecycleScope())
    }

    // endregion
    // region Actions
    override fun injectComponent(injectionComponent: UiSubcomponent) {
        injectionComponent.inject(this)
    }

    /**
     * Send a local broadcast to notify that the user has logged in as a guest.
     */
    private fun loginAsGuest() {
        // Set before the broadcast so the onBackPressed call below actually closes the panel. If
        // baseActivity is null, nothing is sent and busy stays true.
        viewModel.busy = true
        baseActivity?.run {
            // Carries no extras, unlike the other two broadcasts, which add user_info or
            // error_message.
            val intent = Intent("login_with_guest")
            BroadcastHelper.getInstance(this)
                .send(BroadcastEvent(intent), "login_with_guest")
            onBackPressed(isForce = true, isExecutePending = false)
        }
    }

    /**
     * Send a local broadcast with the user information.
     *
     * @param userInfo User information to be sent.
     */
    private fun sendUserInfoBroadcast(userInfo: UserInfo) {
        // Overwrites the login type on the received object itself before it is put into the
        // intent.
        userInfo.loginType = LoginType.GUEST
        viewModel.busy = true
        baseActivity?.run {
            val intent =
                Intent("login_with_guest").apply { putExtra("user_info", userInfo) }
            BroadcastHelper.getInstance(this)
                .send(BroadcastEvent(intent), "login_with_guest")
            onBackPressed(isForce = true, isExecutePending = false)
        }
    }

    /**
     * Send a local broadcast with an error message.
     *
     * @param error Error message to be sent.
     */
    private fun sendErrorBroadcast(error: String) {
        // Same busy-then-close sequence as the other broadcast paths.
        viewModel.busy = true
        baseActivity?.run {
            val intent =
                Intent("login_with_guest").apply { putExtra("error_message", error) }
            BroadcastHelper.getInstance(this)
                .send(BroadcastEvent(intent), "login_with_guest")
            onBackPressed(isForce = true, isExecutePending = false)
        }
    }

    // endregion
    override fun onBackPressed(isForce: Boolean, isExecutePending: Boolean) {
        // While busy, the flag is cleared and the close is passed to the parent only if the parent
        // is a BaseFragment. A second call does nothing until another broadcast path sets busy
        // again.
        if (viewModel.busy) {
            viewModel.busy = false
            (parentFragment as? BaseFragment<*, *>)?.onBackPressed(isForce, isExecutePending)
        }
    }
}
