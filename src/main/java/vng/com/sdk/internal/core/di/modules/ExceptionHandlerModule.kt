/*
 * Captures the default uncaught-exception handler present at the first request; it is cached from
 * then on and may be null.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class ExceptionHandlerModule {
    @Provides
    @Singleton
    fun provideUncaughtExceptionHandler(): Thread.UncaughtExceptionHandler? {
        return Thread.getDefaultUncaughtExceptionHandler()
    }
}
