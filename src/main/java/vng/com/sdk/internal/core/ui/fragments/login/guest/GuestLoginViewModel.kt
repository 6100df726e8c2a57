/*
 * Starts guest account creation and republishes each result to the screen. createGuestUser builds
 * a guest SocialUserInfo, runs CreateUserFromSocialUseCase with it and the injected GameInfo
 * inside viewModelScope, and feeds every emitted Resource through LoginResultCollector into
 * loginResultFlow, which observers read as loginResults.
 */
package vng.com.sdk.internal.core.ui.fragments.login.guest

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class GuestLoginViewModel @Inject constructor(
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val gameInfo: GameInfo,
) : LoadingViewModel() {

    var busy = false

    /**
     * Built with no replay or buffer, so a result reaches only collectors subscribed to
     * loginResults at that moment; emits go through emitWhenSubscribed.
     */
    private val loginResultFlow = MutableSharedFlow<Resource<UserInfo>>()
    val loginResults = loginResultFlow.asSharedFlow()

    fun createGuestUser() {
        viewModelScope.launch {
            val socialUserInfo = SocialUserInfo(loginType = LoginType.GUEST)
            createUserFromSocialUseCase.execute(
                CreateUserFromSocialUseCaseParam(gameInfo, socialUserInfo)
            ).collect(LoginResultCollector(this@GuestLoginViewModel))
        }
    }

    /**
     * Holds the view model so it can reach the private loginResultFlow from outside the view
     * model's own scope.
     */
    private class LoginResultCollector(
        private val viewModel: GuestLoginViewModel
    ) : FlowCollector<Resource<UserInfo>> {
        override suspend fun emit(userInfoResource: Resource<UserInfo>) {
            viewModel.loginResultFlow.emitWhenSubscribed(userInfoResource)
        }
    }
}
