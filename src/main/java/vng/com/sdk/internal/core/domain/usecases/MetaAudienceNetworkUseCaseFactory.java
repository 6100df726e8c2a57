/*
 * Produces MetaAudienceNetworkUseCaseImpl objects under Dagger's Factory contract: get() builds
 * one from a provided Android Context and then passes a provided LoginSessionManager to
 * UseCaseModelInjector.setModel, so returned instances have both dependencies applied.
 */
package vng.com.sdk.internal.core.domain.usecases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class MetaAudienceNetworkUseCaseFactory implements Factory<MetaAudienceNetworkUseCaseImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public MetaAudienceNetworkUseCaseFactory(Provider<Context> contextProvider,
      Provider<LoginSessionManager> sessionManagerProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MetaAudienceNetworkUseCaseImpl get() {
    MetaAudienceNetworkUseCaseImpl impl = new MetaAudienceNetworkUseCaseImpl(contextProvider.get());
    UseCaseModelInjector.setModel(impl, sessionManagerProvider.get());
    return impl;
  }

  public static MetaAudienceNetworkUseCaseFactory create(Provider<Context> contextProvider,
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new MetaAudienceNetworkUseCaseFactory(contextProvider, sessionManagerProvider);
  }

  /**
   * Constructor only: no session manager is set, so one still has to be supplied afterwards, for
   * example through MetaAudienceNetworkUseCaseInjector.
   */
  public static MetaAudienceNetworkUseCaseImpl newInstance(Context context) {
    return new MetaAudienceNetworkUseCaseImpl(context);
  }
}
