/*
 * Sends a guest password-reset request and publishes its progress. requestPasswordReset starts a
 * coroutine in viewModelScope, which runs the use case with the injected GameInfo and the given
 * email. Each Resource the use case emits is forwarded to the read-only emailResult flow that the
 * fragment collects.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class GuestForgotPasswordViewModel @Inject constructor(
    private val forgotUseCase: GuestForgotPasswordUseCaseBase,
    private val gameInfo: GameInfo
) : LoadingViewModel() {
    /**
     * Built with default arguments, so it has no replay: a collector that subscribes later does
     * not get results that were already emitted.
     */
    private val mutableEmailResult = MutableSharedFlow<Resource<EmailForgotPassword>>()
    val emailResult: SharedFlow<Resource<EmailForgotPassword>> = mutableEmailResult.asSharedFlow()

    /**
     * Each call starts its own collection, which is cancelled when viewModelScope is cleared.
     */
    fun requestPasswordReset(email: String) {
        viewModelScope.launch {
            forgotUseCase.execute(
                GuestForgotPasswordUseCaseParam(
                    gameInfo,
                    email
                )
            ).collect {
                mutableEmailResult.emitWhenSubscribed(it)
            }
        }
    }
}
