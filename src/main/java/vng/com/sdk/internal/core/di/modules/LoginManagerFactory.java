/*
 * Exposes the Facebook LoginManager returned by LoginManagerModule.provideLoginManager as a
 * dependency, with no injected inputs.
 */
package vng.com.sdk.internal.core.di.modules;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Factory<LoginManager> {
  private final LoginManagerModule module;

  public LoginManagerFactory(LoginManagerModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideLoginManager(module);
  }

  public static LoginManagerFactory create(LoginManagerModule module) {
    return new LoginManagerFactory(module);
  }

  public static LoginManager provideLoginManager(LoginManagerModule instance) {
    // Each get() calls the module again, so whether the same LoginManager comes back depends on
    // the module. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLoginManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
