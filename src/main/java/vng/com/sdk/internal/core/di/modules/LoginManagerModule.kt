/*
 * Supplies a Facebook LoginManager; with no scope, each injection gets a new instance.
 */
package vng.com.sdk.internal.core.di.modules

import com.facebook.login.LoginManager
import dagger.Module
import dagger.Provides

@Module
internal class LoginManagerModule {
    @Provides
    fun provideLoginManager(): LoginManager {
        return LoginManager()
    }
}
