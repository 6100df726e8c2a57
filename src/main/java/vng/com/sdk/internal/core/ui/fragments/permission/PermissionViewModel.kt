/*
 * Holds the permission request settings restored from saved state and turns each request into a
 * stream of results for the fragment. restoreState must run before requestPermissions, because the
 * request passes along the permission list and both flags as they stand at that moment.
 */
package vng.com.sdk.internal.core.ui.fragments.permission

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.domain.remote.responses.PermissionResult
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.BaseActivity
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

internal class PermissionViewModel @Inject constructor(
    private val permissionUseCase: PermissionUseCase
) : LoadingViewModel() {

    /**
     * Filled by restoreState, which appends to it rather than replacing it.
     */
    private val permissions = mutableListOf<String>()
    var checkGameRequest = false
    private var askOneTimePermission = false

    /**
     * Created with no replay buffer, so a collector sees only values sent after it subscribes.
     */
    private val mutableResults = MutableSharedFlow<Resource<PermissionResult>>()
    val results = mutableResults.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // A missing key leaves the list as it is, and missing flags fall back to false.
        savedStateHandle.get<Array<String>>("permissions")?.let {
            permissions.addAll(it.toMutableList())
        }
        checkGameRequest = savedStateHandle.get<Boolean>("check_game_request_permission")
            ?: false
        askOneTimePermission = savedStateHandle.get<Boolean>("is_game_request_ask_one_time_permission")
            ?: false

    }
    fun requestPermissions(activity: BaseActivity<*, *>) {
        // Each call adds its own collection in viewModelScope, as happens with the fragment's
        // resume retry. Each collection lasts until its flow ends or the view model is cleared.
        permissionUseCase.execute(
            PermissionUseCaseParam(
                activity,
                permissions,
                checkGameRequest,
                askOneTimePermission
            )
        ).onEach {
            mutableResults.emitWhenSubscribed(it)

        }.launchIn(viewModelScope)
    }

}
