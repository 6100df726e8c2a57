/*
 * Injects a session manager into an InvalidateAuthAccountUseCase under Dagger's MembersInjector
 * contract, taking it from the stored provider and passing it to
 * BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class InvalidateAuthAccountUseCaseInjector implements MembersInjector<InvalidateAuthAccountUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public InvalidateAuthAccountUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<InvalidateAuthAccountUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new InvalidateAuthAccountUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(InvalidateAuthAccountUseCase useCase) {
    // One get() per injection; sharing of the manager across use cases follows the provider's
    // binding scope.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
