/*
 * Gives an already built MetaAudienceNetworkUseCaseImpl its LoginSessionManager, fetched from the
 * stored provider and passed to UseCaseModelInjector.setModel, the same step
 * MetaAudienceNetworkUseCaseFactory.get() takes after construction.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class MetaAudienceNetworkUseCaseInjector implements MembersInjector<MetaAudienceNetworkUseCaseImpl> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public MetaAudienceNetworkUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<MetaAudienceNetworkUseCaseImpl> create(
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new MetaAudienceNetworkUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(MetaAudienceNetworkUseCaseImpl impl) {
    UseCaseModelInjector.setModel(impl, sessionManagerProvider.get());
  }
}
