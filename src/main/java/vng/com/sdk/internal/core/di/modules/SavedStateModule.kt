/*
 * The module has constructor arguments, so whoever builds the component must pass an instance. Its
 * unscoped providers hand back the same stored references on every call.
 */
package vng.com.sdk.internal.core.di.modules

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides

/** Provides the lifecycle, saved-state owner and default arguments it was created with. */
@Module
internal class SavedStateModule(
    private val lifecycle: Lifecycle,
    private val savedStateRegistryOwner: SavedStateRegistryOwner,
    private val defaultArgs: Bundle?
) {
    /**
     * Nullable, so consumers must accept a missing Bundle.
     */
    @Provides
    fun provideDefaultArgs(): Bundle? {
        return defaultArgs
    }

    @Provides
    fun provideLifecycle(): Lifecycle {
        return lifecycle
    }

    @Provides
    fun provideSavedStateRegistryOwner(): SavedStateRegistryOwner {
        return savedStateRegistryOwner
    }
}
