/*
 * Runs the secure-account use case for the stored current user and republishes every resource it
 * emits on a shared flow that the linking fragment collects. Both submit methods first load the
 * encrypted user config. If that config has no current user, nothing runs and no result is
 * emitted. submitSecureAccount sends EMAIL_SECURE_ACCOUNT with a confirmation password, while
 * linkSecureAccount sends ZING_SECURE_ACCOUNT without one.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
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
) : LoadingViewModel() {
    /**
     * Stays null until restoreState finds a value under secure_channels or a caller sets it.
     */
    var secureInfo: SecureInfo? = null

    /**
     * Created with no replay, so a collector that subscribes late does not see earlier results.
     */
    private val mutableResults = MutableSharedFlow<Resource<LoginResponse>>()
    val results = mutableResults.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Reads the value saved under secure_channels; an absent key leaves secureInfo null.
        secureInfo = savedStateHandle["secure_channels"]
    }

    fun submitSecureAccount(
        secureSessionID: String, userName: String,
        password: String, confirmPassword: String
    ) {
        // The use case runs only inside the success callback, after the config has been read.
        userConfig.retrieveDataStore(CallbackWithScope(success = {
            it.getCurrentUserInfo()?.let {
                // Each call starts a new collection in viewModelScope, so repeated taps run
                // concurrent requests whose results share one flow. These collections end when the
                // view model is cleared.
                secureAccountUseCase.execute(
                    SecureAccountUseCaseParam(
                        gameInfo,
                        it,
                        SecureInput(
                            secureSessionID, userName, password,
                            SecureAccountFragmentType.EMAIL_SECURE_ACCOUNT,
                            confirmPassword
                        )
                    )
                ).onEach { resource ->
                    mutableResults.emitWhenSubscribed(resource)
                }.launchIn(viewModelScope)
            }
        }))
    }

    fun linkSecureAccount(
        secureSessionID: String,
        userName: String,
        password: String
    ) {
        // Reads the stored user config, then runs the use case for the current user, if any
        userConfig.retrieveDataStore(CallbackWithScope(viewModelScope, {
            // The existing comment above covers the flow; this path builds SecureInput without the
            // confirm-password argument.
            it.getCurrentUserInfo()?.let { user ->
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
                    // Every resource, including loading and error states, goes through the same
                    // emitWhenSubscribed call used by submitSecureAccount.
                    mutableResults.emitWhenSubscribed(it)
                }.launchIn(viewModelScope)
            }
        }))
    }
}
