/*
 * Injects the session manager into an already constructed AIHelpUseCaseImpl: injectMembers fetches
 * a LoginSessionManager from the stored provider and passes it to UseCaseModelInjector.setModel,
 * matching the final step of GameInfoUseCaseFactory.get().
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class GameInfoUseCaseInjector implements MembersInjector<AIHelpUseCaseImpl> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public GameInfoUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AIHelpUseCaseImpl> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new GameInfoUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(AIHelpUseCaseImpl useCase) {
    UseCaseModelInjector.setModel(useCase, sessionManagerProvider.get());
  }
}
