/*
 * Dagger subcomponent for one activity. Its builder takes an ActivityModule and binds the
 * FragmentActivity instance. The built component creates a UiSubcomponent for each
 * SavedStateModule passed in, and that child sees these activity bindings.
 */
package vng.com.sdk.internal.core.di.components

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import vng.com.sdk.internal.core.di.modules.ActivityModule
import vng.com.sdk.internal.core.di.modules.SavedStateModule

@Subcomponent(modules = [
    ActivityModule::class
])
internal interface ActivitySubcomponent {
    fun createUiSubcomponent(injectionModule: SavedStateModule): UiSubcomponent

    @Subcomponent.Builder
    interface ActivitySubcomponentBuilder {
        fun module(module: ActivityModule): ActivitySubcomponentBuilder
        @BindsInstance
        fun activity(activity: FragmentActivity): ActivitySubcomponentBuilder

        fun build(): ActivitySubcomponent
    }
}
