/*
 * Gives a BaseConfigUseCase its LoginSessionManager after construction: create stores the
 * provider, and injectMembers fetches one manager per call and passes it to
 * BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class BaseConfigInjector implements MembersInjector<BaseConfigUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public BaseConfigInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<BaseConfigUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new BaseConfigInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(BaseConfigUseCase useCase) {
    // Whether managers are shared across use cases depends on the provider's binding, not on this
    // class.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
