/*
 * Drives the secure-account state screen: it reads the encrypted user config and, for the current
 * user, runs either the init use case or the invalidate use case. Init results go out on
 * secureInfoFlow; invalidate results go out on resultFlow, each paired with the flag saying which
 * caller started the call. Both flows are shared flows with no replay, so a collector sees only
 * what is emitted after it subscribes. Failed attempts are counted only in memory, and
 * restoreState adds just isSecureAccount to what the base class restores.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class SecureAccountStateViewModel @Inject constructor(
    val gameInfo: GameInfo,
    private val initSecureAccountUseCase: InitSecureAccountUseCaseBase,
    private val invalidateSecureAccountUseCase: InvalidateSecureAccountUseCaseBase,
    val userConfig: EncryptedDataStoreSerializer<UserConfig>
) : LoadingViewModel(initSecureAccountUseCase) {
    private val secureInfoMutable = MutableSharedFlow<Resource<SecureInfo>>()
    val secureInfoFlow = secureInfoMutable.asSharedFlow()
    private val resultMutable = MutableSharedFlow<Pair<Boolean, Resource<String>>>()
    val resultFlow = resultMutable.asSharedFlow()

    var isSecureAccount: Boolean = false
    /**
     * restoreState does not read this counter, so a restored instance starts again at 0.
     */
    var failedAttempts: Int = 0

    /**
     * Turns true on the third failure: three incrementFailedAttempts calls from 0 give 3, and 3 >=
     * 3.
     */
    val hasTooManyFailedAttempts
        get() = failedAttempts >= 3

    fun incrementFailedAttempts() {
        failedAttempts += 1
    }

    fun observeUserConfig() {
        // If the config has no current user, the let block is skipped and nothing is emitted on
        // secureInfoFlow. Each call launches a new collection of the use-case flow in
        // viewModelScope, which ends when the ViewModel is cleared.
        userConfig.retrieveDataStore(
            CallbackWithScope(viewModelScope, success = { config ->
                config.getCurrentUserInfo()?.let {
                    initSecureAccountUseCase.execute(
                        InitSecureAccountUseCaseParam(
                            it, gameInfo
                        )
                    )
                        .onEach(secureInfoMutable::emitWhenSubscribed).launchIn(viewModelScope)
                }
            })
        )
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // A missing key gives false, the same as the field's default.
        isSecureAccount =
            savedStateHandle.get<Boolean>("KEY_IS_SECURE_ACCOUNT") ?: false
    }

    /**
     * isCallFromInitSecureAccount goes into the use-case parameter and is also attached to every
     * result. Collectors of resultFlow can then tell an invalidation started from the init path
     * from one started elsewhere.
     */
    fun invalidateSecureAccount(
        secureSessionID: String,
        isCallFromInitSecureAccount: Boolean = false
    ) {
        // As in observeUserConfig, with no current user no request is made and nothing is emitted.
        userConfig.retrieveDataStore(
            CallbackWithScope(viewModelScope, success = { config ->
                config.getCurrentUserInfo()?.let {
                    invalidateSecureAccountUseCase.execute(
                        InvalidateSecureAccountUseCaseParam(
                            userInfo = it,
                            gameInfo,
                            secureSessionID = secureSessionID,
                            isCallFromInitSecureAccount = isCallFromInitSecureAccount
                        )
                    )
                        .onEach { res ->
                            resultMutable.emitWhenSubscribed(
                                Pair(
                                    isCallFromInitSecureAccount,
                                    res
                                )
                            )
                        }
                        .launchIn(viewModelScope)
                }
            })
        )
    }
}
