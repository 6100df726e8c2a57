/*
 * Fills the session manager of an ApolloAppInboxCategoryUseCaseImpl under Dagger's MembersInjector
 * contract: create wraps a LoginSessionManager provider, and injectMembers asks it for a manager
 * and passes that to UseCaseModelInjector.setModel.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class AppInboxCategoryUseCaseInjector implements MembersInjector<ApolloAppInboxCategoryUseCaseImpl> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public AppInboxCategoryUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ApolloAppInboxCategoryUseCaseImpl> create(
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new AppInboxCategoryUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(ApolloAppInboxCategoryUseCaseImpl useCase) {
    // The provider is queried on every call, so whether several use cases share one session
    // manager depends on how that provider is bound.
    UseCaseModelInjector.setModel(useCase, sessionManagerProvider.get());
  }
}
