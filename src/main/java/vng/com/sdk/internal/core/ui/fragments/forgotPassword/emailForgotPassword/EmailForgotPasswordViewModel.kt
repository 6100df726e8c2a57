/*
 * Sends an email address to the forgot-password use case and republishes each Resource it emits on
 * a shared flow that the screen observes. submitEmail builds the use case parameter from the
 * injected GameInfo and the given email, collects the resulting flow in viewModelScope, and passes
 * each result through emitWhenSubscribed.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class EmailForgotPasswordViewModel @Inject constructor(
    private val forgotUseCase: EmailForgotPasswordUseCase,
    private val gameInfo: GameInfo,
) : LoadingViewModel() {

    /**
     * A MutableSharedFlow with default settings has no replay, so a collector sees only results
     * emitted after it subscribes.
     */
    private val emailFlow = MutableSharedFlow<Resource<EmailForgotPassword>>()
    val emailState: SharedFlow<Resource<EmailForgotPassword>> = emailFlow.asSharedFlow()

    /**
     * Each call starts its own collection, and an earlier one is not cancelled, so two taps run
     * two requests.
     */
    fun submitEmail(email: String) {
        forgotUseCase.execute(EmailForgotPasswordUseCaseParam(gameInfo, email))
            .onEach { response -> emailFlow.emitWhenSubscribed(response) }
            .launchIn(viewModelScope)
    }
}
