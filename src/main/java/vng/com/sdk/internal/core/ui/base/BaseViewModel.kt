/*
 * Base for the SDK's view models: it holds the use cases a screen needs and gives each one the
 * screen's lifecycle in start, and subclasses rebuild their inputs from saved state.
 */
package vng.com.sdk.internal.core.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class BaseViewModel(
    vararg useCases: BaseUseCase<*, *, *, *>
) : ViewModel() {
    /**
     * Open and writable, so a subclass can replace the constructor's set; it has to do so before
     * start, since start attaches only the current entries.
     */
    open var useCases: Array<out BaseUseCase<*, *, *, *>> = useCases

    /**
     * Functions rather than stored values, so subclasses can compute them; defaults are 20 and
     * false.
     */
    open fun getPageSize(): Int = 20
    open fun isBlocking(): Boolean = false

    /**
     * Attaches every use case to the given lifecycle; with no use cases this does nothing.
     */
    open fun start(lifecycle: Lifecycle) {
        // Each call attaches every use case again, so calling start for a new lifecycle rebinds
        // them all.
        useCases.forEach { it.setLifeCycle(lifecycle) }
    }

    /**
     * Subclasses read their arguments back here, and the values they need must be set before any
     * action runs.
     */
    abstract fun restoreState(savedStateHandle: SavedStateHandle)
}
