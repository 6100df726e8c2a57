/*
 * Supplies a LoginSessionManager from AnalyticsModule.provideSdkState and throws
 * NullPointerException if the module returns null. get forwards the stored module to the static
 * provideAppSettings.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class AppSettingsFactory implements Factory<LoginSessionManager> {
  private final AnalyticsModule module;

  public AppSettingsFactory(AnalyticsModule module) {
    this.module = module;
  }

  public static LoginSessionManager provideAppSettings(AnalyticsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSdkState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginSessionManager get() {
    // Nothing is cached here, so every get call invokes provideSdkState again.
    return provideAppSettings(module);
  }

  public static AppSettingsFactory create(AnalyticsModule module) {
    return new AppSettingsFactory(module);
  }
}
