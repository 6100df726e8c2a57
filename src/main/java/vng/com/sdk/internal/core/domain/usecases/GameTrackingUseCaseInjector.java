/*
 * Gives a GameTrackingUseCase its LoginSessionManager: create keeps the provider, and
 * injectMembers fetches one manager per call and passes it to
 * BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class GameTrackingUseCaseInjector implements MembersInjector<GameTrackingUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public GameTrackingUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<GameTrackingUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new GameTrackingUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(GameTrackingUseCase useCase) {
    // Each injection calls get() again, so whether use cases share a manager depends on the
    // provider's binding.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
