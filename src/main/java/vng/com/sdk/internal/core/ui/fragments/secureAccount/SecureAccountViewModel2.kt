/*
 * Links a secure account for the current user. linkSecureAccount reads the encrypted user config.
 * If a current user exists, it runs the secure-account use case with the injected game info and
 * the given credentials, and re-emits every Resource the use case yields on results. secureInfo is
 * filled from saved state only when restoreState is called.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam
import vng.com.sdk.internal.core.enums.SecureAccountFragmentType
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class SecureAccountViewModel @Inject constructor(
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    private val secureAccountUseCase: SecureAccountUseCase
): LoadingViewModel() {
    /**
     * A MutableSharedFlow built with defaults has no replay, so a collector that subscribes late
     * misses earlier results; results exposes it read-only.
     */
    private val mutableResults = MutableSharedFlow<Resource<LoginResponse>>()
    val results: SharedFlow<Resource<LoginResponse>> = mutableResults.asSharedFlow()
    var secureInfo: SecureInfo? = null

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Stays null if nothing was saved under this key.
        secureInfo = savedStateHandle.get<SecureInfo>("secure_channels")
    }

    fun linkSecureAccount(
        secureSessionID: String,
        userName: String,
        password: String
    ) {
        // Reads the stored user config, then runs the use case for the current user, if any
        retrieveDataStore(userConfig, CallbackWithScope(viewModelScope, {
            // With no current user, the use case never runs and results receives nothing.
            it.currentUserInfo?.let { user ->
                secureAccountUseCase.execute(
                    SecureAccountUseCaseParam(
                        gameInfo = gameInfo,
                        userInfo = user,
                        secureInput = SecureInput(
                            secureSessionID,
                            userName,
                            password,
                            SecureAccountFragmentType.ZING_SECURE_ACCOUNT
                        )
                    )
                ).onEach {
                    // launchIn starts a new collection on each call, and it is cancelled with
                    // viewModelScope, so repeated calls can interleave their results on the same
                    // flow.
                    mutableResults.emitWhenSubscribed(it)
                }.launchIn(viewModelScope)
            }
        }))
    }
}
