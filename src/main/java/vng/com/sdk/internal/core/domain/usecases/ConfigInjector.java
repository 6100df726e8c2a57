/*
 * Sets the session manager on a ConfigUseCase: the provider captured by create is queried in
 * injectMembers, and the result goes to BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class ConfigInjector implements MembersInjector<ConfigUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public ConfigInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<ConfigUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new ConfigInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(ConfigUseCase useCase) {
    // One get() per call; no manager is held between injections.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
