/*
 * protect runs the mapping use case with the form values, the game info and the current user from
 * the encrypted user config, and forwards every resource it yields to results. saveProtectedGuest
 * is a separate step that the fragment runs after a success: it marks the stored guest as mapped
 * with the given email, writes it back and then calls back.
 */
package vng.com.sdk.internal.core.ui.fragments.protectGuest

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.helper.extensions.getConfig2
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

/**
 * Binds the current guest account to an email and password, and stores the guest as protected.
 */
class ProtectGuestPresenter @Inject constructor(
    private val mappingGuestUseCase: MappingGuestUseCase,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo
) : LoadingViewModel() {

    /**
     * There is no replay, so a collector sees only the results emitted after it subscribes.
     */
    private val resultFlow = MutableSharedFlow<Resource<MappingGuest?>>()
    val results: SharedFlow<Resource<MappingGuest?>> = resultFlow.asSharedFlow()

    fun protect(email: String, pass: String, confirmPass: String) {
        // Each call starts a new collection in viewModelScope and earlier ones keep running, so
        // two quick submits can both deliver results.
        mappingGuestUseCase.execute(
            MappingGuestUseCaseParam(email, pass, confirmPass, gameInfo, userConfig.getConfig2().getCurrentUserInfo())
        ).onEach {
            resultFlow.emitWhenSubscribed(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Stores the current guest as protected by [email] and hands it to [callback]; without a
     * stored guest the callback gets null.
     */
    fun saveProtectedGuest(email: String, callback: (UserInfo?) -> Unit) {
        // map and emailInternal are set on the object that getUserInfo returned, and that same
        // object is what gets written back and passed to the callback.
        val guest = userConfig.getConfig2().getUserInfo(LoginType.GUEST)?.apply {
            map = true
            emailInternal = email
        } ?: return callback(null)
        // Only a success callback is given, so the caller hears nothing unless the store update
        // succeeds.
        userConfig.updateDataStore(
            { it.setLoginUserInfo(LoginType.GUEST, guest) },
            CallbackWithScope(success = { callback(guest) }),
        )
    }
}
