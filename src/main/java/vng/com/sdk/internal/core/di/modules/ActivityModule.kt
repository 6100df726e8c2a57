/*
 * Both providers need a FragmentActivity bound in the graph that installs this module, and being
 * unscoped they read the activity's property on each request.
 */
package vng.com.sdk.internal.core.di.modules

import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides

/** What a screen's graph takes from its activity. */
@Module
internal object ActivityModule {
    @Provides
    fun provideFragmentManager(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager

    @Provides
    fun provideActivityResultRegistry(activity: FragmentActivity): ActivityResultRegistry = activity.activityResultRegistry
}
