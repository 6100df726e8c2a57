/*
 * Turns AndroidX view model requests into lookups in a Dagger provider map. Each new BaseViewModel
 * is started on the factory's Lifecycle and restored from its SavedStateHandle before it is
 * returned. Any lookup or creation failure becomes a PassException.
 */
package vng.com.sdk.internal.core.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject
import javax.inject.Provider
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.ui.base.BaseViewModel

/**
 * Creates BaseViewModel subclasses from the Dagger provider map. Each one gets the
 * SavedStateHandle that the AndroidX base supplies for its key.
 */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out BaseViewModel>, @JvmSuppressWildcards Provider<BaseViewModel>>,
    private val lifecycle: Lifecycle,
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // The first entry whose key is modelClass or a subclass of it wins. With no match, the
        // request fails with CREATE_VIEW_MODEL instead of returning null.
        val creator = creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw PassException.create(SdkErrorType.CREATE_VIEW_MODEL,
                "unknown model class " + modelClass)
        try {
            // start runs before restoreState, both on the fresh instance. The safe call skips both
            // if the provider yields null.
            val viewModel = creator.get()?.apply {
                start(lifecycle)
                restoreState(handle)
            }
            return viewModel as T
        } catch (e: Exception) {
            // A failure from the provider, from start or from restoreState is passed to logIfDebug
            // and then rethrown, wrapped with its cause.
            e.logIfDebug()
            throw PassException.create(SdkErrorType.CREATE_VIEW_MODEL,
                "cant create $modelClass viewModel",
                e)
        }
    }
}
