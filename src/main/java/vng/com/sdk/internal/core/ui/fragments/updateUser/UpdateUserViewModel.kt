/*
 * Holds the state for updating a user's extra registration fields and sends the update.
 * restoreState must run first: it reads the user from saved state and keeps a copy of their extra
 * fields sorted by index. updateExtInfo then passes that user, the sorted fields and the injected
 * GameInfo to the use case. It forwards every Resource the use case emits to extInfoFlow, which
 * the screen observes.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.data.models.ReturnInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCaseParam
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.LoadingViewModel
import javax.inject.Inject

class UpdateUserViewModel @Inject constructor(
    private val updateExtInfoUseCase: UpdateExtInfoUseCase,
    private val gameInfo: GameInfo
) : LoadingViewModel() {
    var userInfo: UserInfo? = null
    /**
     * Left at its previous value (null at first) when the restored user has no extra fields or an
     * empty list.
     */
    var extInfoList: List<RegisterExtInfo>? = null

    private val extInfoMutableFlow = MutableSharedFlow<Resource<ReturnInfo>>()
    /**
     * Has no replay, so a collector that subscribes late misses results that were already emitted.
     */
    val extInfoFlow: SharedFlow<Resource<ReturnInfo>> = extInfoMutableFlow.asSharedFlow()

    // Orders the extra registration fields by their position
    private class ExtInfoComparator : Comparator<RegisterExtInfo> {
        override fun compare(o1: RegisterExtInfo?, o2: RegisterExtInfo?): Int {
            // compareValues places a null index before any value, so indices 3, null, 1 sort as
            // null, 1, 3.
            return compareValues(o1?.index, o2?.index)
        }
    }

    fun updateExtInfo() {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            updateExtInfoUseCase.execute(
                UpdateExtInfoUseCaseParam(
                    registerExtInfoList = extInfoList,
                    gameInfo = gameInfo,
                    userInfo = userInfo
                )
            ).collect {
                extInfoMutableFlow.emitWhenSubscribed(it)
            }
        }
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        userInfo = savedStateHandle["user_info"]
        userInfo?.registerExtInfoList?.let {
            if (it.isNotEmpty()) {
                // sortedWith returns a new stable-sorted list, so fields with equal indices keep
                // their original order.
                extInfoList = it.sortedWith(ExtInfoComparator())
            }
        }
    }
}
