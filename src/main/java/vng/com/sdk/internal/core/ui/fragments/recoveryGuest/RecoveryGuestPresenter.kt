/*
 * A ViewModel that runs the guest recovery use case and passes each Resource it emits into a
 * shared flow that RecoveryGuestFragment observes. After the user confirms a successful result,
 * saveUserAndContinue writes the user info into the encrypted user config store and calls back
 * only on success.
 */
package vng.com.sdk.internal.core.ui.fragments.recoveryGuest

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class RecoveryGuestPresenter @Inject constructor(
    private val recoveryGuestUseCase: RecoveryGuestUseCase,
    val gameInfo: GameInfo,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>
) : LoadingViewModel() {

    /**
     * A MutableSharedFlow created with no arguments keeps no replay, so a result emitted while
     * nothing is collecting is not held for later collectors.
     */
    private val mutableRecoveryResult = MutableSharedFlow<Resource<RecoveryGuest>>()
    val recoveryResult = mutableRecoveryResult.asSharedFlow()

    fun submitRecovery(email: String, password: String) {
        // Each call starts its own coroutine and collects until the use case's flow completes.
        // Overlapping submits therefore interleave their results on the same flow.
        viewModelScope.launch {
            recoveryGuestUseCase.execute(
                RecoveryGuestUseCaseParam(
                    gameInfo = gameInfo,
                    email = email,
                    pass = password
                )
            ).collect { result ->
                mutableRecoveryResult.emitWhenSubscribed(result)
            }
        }
    }

    fun saveUserAndContinue(userInfo: UserInfo, callback: () -> Unit) {
        // The user info is stored under its own login type, and the callback runs only through the
        // success path of CallbackWithScope.
        userConfig.updateDataStore(
            {
                it.setLoginUserInfo(userInfo.loginType, userInfo)
            },
            CallbackWithScope(success = { callback() }),
        )

    }

}
