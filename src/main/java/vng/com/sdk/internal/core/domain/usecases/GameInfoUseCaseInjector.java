package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

/**
 * Sets only the session manager on a GameInfoUseCase built outside GameInfoUseCaseFactory.
 */
public final class GameInfoUseCaseInjector implements MembersInjector<GameInfoUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public GameInfoUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<GameInfoUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new GameInfoUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(GameInfoUseCase useCase) {
    // The provider is asked again on each call, so its scope decides sharing.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
