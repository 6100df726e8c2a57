/*
 * Turns the form fields into a register request and republishes the use case's results. register
 * wraps the email and both passwords in a SocialUserInfo marked LoginType.REGISTER, pairs it with
 * the injected GameInfo, and collects the use case's flow in viewModelScope, forwarding each
 * Resource to results, which the fragment observes.
 */
package vng.com.sdk.internal.core.ui.fragments.register.emailRegister

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class EmailRegisterPresenter @Inject constructor(
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val gameInfo: GameInfo,
) : LoadingViewModel() {

    /**
     * Created with default settings, so there is no replay: a value emitted while no one is
     * collecting is not kept for later collectors.
     */
    private val resultFlow = MutableSharedFlow<Resource<UserInfo>>()
    val results: SharedFlow<Resource<UserInfo>> = resultFlow.asSharedFlow()

    /**
     * Each call starts a new collection, so two quick calls run two requests whose results
     * interleave on the same results flow. Each collection lasts until its flow completes or
     * viewModelScope is cancelled.
     */
    fun register(email: String, pass: String, rePass: String) {
        createUserFromSocialUseCase.execute(
            CreateUserFromSocialUseCaseParam(
                gameInfo,
                SocialUserInfo(
                    email = email,
                    password = pass,
                    confirmPassword = rePass,
                    loginType = LoginType.REGISTER
                )
            )
        ).onEach {
            resultFlow.emitWhenSubscribed(it)
        }.launchIn(viewModelScope)
    }
}
