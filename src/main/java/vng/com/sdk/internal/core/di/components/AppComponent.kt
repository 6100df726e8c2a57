/*
 * Root Dagger component of the SDK. It is built from the listed modules, with an application
 * Context bound at build time. It field-injects SdkCore and exposes eight builder methods for
 * child subcomponents, and each child inherits every binding declared here. @Singleton bindings
 * live as long as the built AppComponent instance, so every child built from the same instance
 * shares them.
 */
package vng.com.sdk.internal.core.di.components

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.di.modules.AnalyticsModule
import vng.com.sdk.internal.core.di.modules.CoroutineScopeModule
import vng.com.sdk.internal.core.di.modules.ExceptionHandlerModule
import vng.com.sdk.internal.core.di.modules.GameInfoModule
import vng.com.sdk.internal.core.di.modules.IronSourceModule
import vng.com.sdk.internal.core.di.modules.PaymentModule
import vng.com.sdk.internal.core.di.modules.PlatformModule
import vng.com.sdk.internal.core.di.modules.RemoteModule
import vng.com.sdk.internal.core.di.modules.RepositoryModule
import vng.com.sdk.internal.core.di.modules.SdkConfigModule
import vng.com.sdk.internal.core.di.modules.SecurityModule
import vng.com.sdk.internal.core.di.modules.SharedPreferencesModule
import vng.com.sdk.internal.core.di.modules.UseCaseModule

@Singleton
@Component(modules = [
    SharedPreferencesModule::class,
    GameInfoModule::class,
    PaymentModule::class,
    ExceptionHandlerModule::class,
    RemoteModule::class,
    UseCaseModule::class,
    RepositoryModule::class,
    CoroutineScopeModule::class,
    PlatformModule::class,
    IronSourceModule::class,
    AnalyticsModule::class,
    SdkConfigModule::class,
    SecurityModule::class
])
internal interface AppComponent {
    fun repositoryBuilder(): RepositorySubcomponent.RepositorySubcomponentBuilder
    @Component.Builder
    interface AppComponentBuilder {
        fun build(): AppComponent
        @BindsInstance
        fun context(context: Context): AppComponentBuilder
    }

    fun inject(sdkCore: SdkCore)
    fun serviceBuilder(): ServiceSubcomponent.ServiceSubcomponentBuilder
    fun workerBuilder(): WorkerSubcomponent.WorkerSubcomponentBuilder
    fun useCaseBuilder(): UseCaseSubcomponent.UseCaseSubcomponentBuilder
    fun analyticsBuilder(): AnalyticsSubcomponent.AnalyticsSubcomponentBuilder
    fun activityBuilder(): ActivitySubcomponent.ActivitySubcomponentBuilder
    fun socialBuilder(): SocialSubcomponent.SocialSubcomponentBuilder
    fun crashlyticsBuilder(): CrashlyticsSubcomponent.CrashlyticsSubcomponentBuilder
}
