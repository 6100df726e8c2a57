/*
 * Base view model that adds an observable loading flag and a request key to BaseViewModel. The
 * constructor's use cases are passed on to the superclass and also kept in the overridden useCases
 * property. restoreState fills the request key from a SavedStateHandle.
 */
package vng.com.sdk.internal.core.ui.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase
import vng.com.sdk.internal.core.helper.extensions.emitWhenSubscribed

abstract class LoadingViewModel(
    vararg useCases: BaseUseCase<*, *, *, *>
) : BaseViewModel(*useCases) {
    /**
     * Private and writable, so outside code only reads it through loading.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    var requestKey: String? = null

    override var useCases = useCases

    /**
     * Launched on viewModelScope so the emit can suspend until a collector subscribes; this class
     * never sets the flag back to false.
     */
    fun showLoading() {
        viewModelScope.launch {
            mutableLoading.emitWhenSubscribed(true)
        }
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        // Stays null when the saved state has no "request_key" entry.
        requestKey = savedStateHandle.get<String>("request_key")
    }
}
