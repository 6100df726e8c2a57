/*
 * Builds the PlatformBridge from PlatformModule, an Android Context and a LoginSessionManager.
 * Each get() resolves both providers and passes the values with the module to the static
 * providePlatform. That method has the module create the bridge and rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class PlatformFactory implements Factory<PlatformBridge> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the LoginSessionManager, which the module receives as settings.
   */
  private final Provider<LoginSessionManager> settingsProvider;

  public PlatformFactory(PlatformModule module, Provider<Context> contextProvider,
      Provider<LoginSessionManager> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlatformBridge get() {
    // The Context is resolved before the LoginSessionManager, and each call asks both providers
    // again.
    return providePlatform(module, contextProvider.get(), settingsProvider.get());
  }

  public static PlatformFactory create(PlatformModule module,
      Provider<Context> contextProvider, Provider<LoginSessionManager> settingsProvider) {
    return new PlatformFactory(module, contextProvider, settingsProvider);
  }

  public static PlatformBridge providePlatform(PlatformModule instance, Context context,
      LoginSessionManager settings) {
    // A null bridge from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlatform(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
