/*
 * Base view model that forwards its use cases to BaseViewModel and ignores saved-state
 * restoration.
 */
package vng.com.sdk.internal.core.ui.base

import androidx.lifecycle.SavedStateHandle
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class UseCaseViewModel2(vararg useCases: BaseUseCase<*, *, *, *>): BaseViewModel(*useCases) {
    override fun restoreState(savedStateHandle: SavedStateHandle) {}
    override var useCases = useCases
}
