/*
 * Supplies an AuthAccountUseCase with its LoginSessionManager through Dagger's MembersInjector:
 * the provider is kept from construction, and each injectMembers call fetches a manager and passes
 * it to BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class AuthAccountUseCaseInjector implements MembersInjector<AuthAccountUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public AuthAccountUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AuthAccountUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new AuthAccountUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(AuthAccountUseCase useCase) {
    // Nothing is cached here; get() runs once for each use case injected.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
