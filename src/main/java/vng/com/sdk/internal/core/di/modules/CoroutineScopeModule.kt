/*
 * Builds the SDK's two shared coroutine scopes and a SocialManager as singletons. The main-thread
 * scope's job is attached under the SDK scope's job, so cancelling the SDK scope also cancels
 * main-thread work. The module is open, and provideSocialManager can be overridden in a subclass.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import vng.com.sdk.internal.core.di.qualifier.MainCoroutineScope
import vng.com.sdk.internal.core.di.qualifier.SdkCoroutineScope
import vng.com.sdk.internal.core.social.SocialManager

@Module
internal open class CoroutineScopeModule {
    @Provides
    @Singleton
    @SdkCoroutineScope
    fun provideSdkScope(): CoroutineScope {
        // Runs on Dispatchers.IO with a SupervisorJob, so one failing child coroutine does not
        // cancel its siblings or the scope.
        return CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    @Provides
    @Singleton
    open fun provideSocialManager(): SocialManager = SocialManager()

    // Main-thread scope whose job is a child of the SDK scope's job.
    @Provides
    @Singleton
    @MainCoroutineScope
    fun provideMainScope(@SdkCoroutineScope sdkScope: CoroutineScope): CoroutineScope {
        // The Job lookup is never null here, because provideSdkScope always puts a SupervisorJob
        // in the context; coroutines launched here run on Dispatchers.Main.
        return CoroutineScope(SupervisorJob(sdkScope.coroutineContext[Job]) + Dispatchers.Main)
    }
}
