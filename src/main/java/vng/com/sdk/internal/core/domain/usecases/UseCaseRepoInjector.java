/*
 * Completes a GiftcodeUseCase by giving it a LoginSessionManager, through
 * BaseUseCaseInjector.injectSessionManager, and an ApolloDiscoveryUseCase, written straight into
 * its field. Both come from providers stored at construction and are fetched once each per
 * injectMembers call, session manager first.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase;

public final class UseCaseRepoInjector implements MembersInjector<GiftcodeUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<ApolloDiscoveryUseCase> apolloDiscoveryUseCaseProvider;

  public UseCaseRepoInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<ApolloDiscoveryUseCase> apolloDiscoveryUseCaseProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.apolloDiscoveryUseCaseProvider = apolloDiscoveryUseCaseProvider;
  }

  public static MembersInjector<GiftcodeUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<ApolloDiscoveryUseCase> apolloDiscoveryUseCaseProvider) {
    return new UseCaseRepoInjector(sessionManagerProvider, apolloDiscoveryUseCaseProvider);
  }

  @Override
  public void injectMembers(GiftcodeUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectApolloDiscoveryUseCase(useCase, apolloDiscoveryUseCaseProvider.get());
  }

  /**
   * Static so the discovery dependency can be set on its own; since it assigns the field directly,
   * apolloDiscoveryUseCase must stay visible within this package.
   */
  public static void injectApolloDiscoveryUseCase(GiftcodeUseCase useCase,
      ApolloDiscoveryUseCase apolloDiscoveryUseCase) {
    useCase.apolloDiscoveryUseCase = apolloDiscoveryUseCase;
  }
}
