/*
 * Builds AIHelpUseCaseImpl instances under Dagger's Factory contract: get() constructs one from a
 * provided GameInfo and then hands it a LoginSessionManager via UseCaseModelInjector.setModel, the
 * same step GameInfoUseCaseInjector performs on an existing instance.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class GameInfoUseCaseFactory implements Factory<AIHelpUseCaseImpl> {
  private final Provider<GameInfo> gameInfoProvider;
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public GameInfoUseCaseFactory(Provider<GameInfo> gameInfoProvider,
      Provider<LoginSessionManager> sessionManagerProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AIHelpUseCaseImpl get() {
    AIHelpUseCaseImpl useCase = new AIHelpUseCaseImpl(gameInfoProvider.get());
    UseCaseModelInjector.setModel(useCase, sessionManagerProvider.get());
    return useCase;
  }

  public static GameInfoUseCaseFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new GameInfoUseCaseFactory(gameInfoProvider, sessionManagerProvider);
  }

  /**
   * Only calls the constructor; the returned object has not been through
   * UseCaseModelInjector.setModel, so its session manager must be injected separately.
   */
  public static AIHelpUseCaseImpl newInstance(GameInfo gameInfo) {
    return new AIHelpUseCaseImpl(gameInfo);
  }
}
