/*
 * Injects the LoginSessionManager into an EventTrackingUseCase: the provider given to create is
 * asked for a manager in injectMembers, and that manager is passed to
 * BaseUseCaseInjector.injectSessionManager.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class EventTrackingUseCaseInjector implements MembersInjector<EventTrackingUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public EventTrackingUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<EventTrackingUseCase> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new EventTrackingUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(EventTrackingUseCase useCase) {
    // The provider is consulted on each call, so sharing of managers follows its binding scope.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
