/*
 * Injects a LoginSessionManager into a BatchTrackUseCase under Dagger's MembersInjector contract,
 * fetching it from a stored provider and passing it on to
 * BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class BatchTrackUseCaseInjector implements MembersInjector<BatchTrackUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public BatchTrackUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BatchTrackUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new BatchTrackUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(BatchTrackUseCase useCase) {
    // The provider is asked on every injection, so one injector instance can serve any number of
    // use cases.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
