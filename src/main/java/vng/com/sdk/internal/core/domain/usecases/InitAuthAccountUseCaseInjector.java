/*
 * Sets the LoginSessionManager on an InitAuthAccountUseCase: the provider kept since create is
 * asked for a manager in injectMembers, which passes it to
 * BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class InitAuthAccountUseCaseInjector implements MembersInjector<InitAuthAccountUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public InitAuthAccountUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<InitAuthAccountUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new InitAuthAccountUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(InitAuthAccountUseCase useCase) {
    // The provider is queried on every call, so one injector can serve many use cases.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
