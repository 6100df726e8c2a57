/*
 * Dagger module that supplies one PlatformBridge per component: a DefaultPlatformBridge built from
 * the injected Context and LoginSessionManager.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.platform.DefaultPlatformBridge
import vng.com.sdk.internal.core.platform.PlatformBridge

@Module
internal class PlatformModule {
    /**
     * Because of the singleton scope, every injection site shares this bridge.
     */
    @Provides
    @Singleton
    fun providePlatform(context: Context, logFlowRUID: LoginSessionManager): PlatformBridge {
        return DefaultPlatformBridge(context, logFlowRUID)
    }
}
