/*
 * Builds DefaultPlatformBridge objects from an Android Context and a LoginSessionManager. The
 * constructor and create only store the two providers. get resolves them, Context first, and
 * newInstance is the one place where the bridge constructor is called.
 */
package vng.com.sdk.internal.core.platform;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class PlatformFactory implements Factory<DefaultPlatformBridge> {
  private final Provider<Context> contextProvider;

  /**
   * Although named appConfigProvider, it supplies a LoginSessionManager, which becomes the
   * bridge's second constructor argument.
   */
  private final Provider<LoginSessionManager> appConfigProvider;

  public PlatformFactory(Provider<Context> contextProvider,
      Provider<LoginSessionManager> appConfigProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public DefaultPlatformBridge get() {
    return newInstance(contextProvider.get(), appConfigProvider.get());
  }

  public static PlatformFactory create(Provider<Context> contextProvider,
      Provider<LoginSessionManager> appConfigProvider) {
    return new PlatformFactory(contextProvider, appConfigProvider);
  }

  public static DefaultPlatformBridge newInstance(Context context, LoginSessionManager appConfig) {
    return new DefaultPlatformBridge(context, appConfig);
  }
}
