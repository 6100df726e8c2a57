/*
 * Hands the SDK's current user info to a switch-account screen through a shared flow. restoreState
 * lets the base class restore first, then reads SdkCore's userInfo in viewModelScope and emits it,
 * possibly null, with emitWhenSubscribed.
 */
package vng.com.sdk.internal.core.ui.fragments.switchAccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed
import vng.com.sdk.internal.core.ui.base.LoadingViewModel

class SwitchAccountViewModel
@Inject constructor() : LoadingViewModel() {

    // Created with no replay, so a collector that subscribes after the emission does not receive
    // the value.
    private val mutableUserInfoFlow: MutableSharedFlow<UserInfo?> = MutableSharedFlow()
    val userInfoFlow: SharedFlow<UserInfo?> = mutableUserInfoFlow.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)

        viewModelScope.launch {
            val userInfo = SdkCore.getInstance().userInfo
            mutableUserInfoFlow.emitWhenSubscribed(userInfo)
        }
    }
}
