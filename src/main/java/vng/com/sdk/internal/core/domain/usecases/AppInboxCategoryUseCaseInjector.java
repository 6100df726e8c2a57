package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

/**
 * Sets only the session manager on an AppInboxCategoryUseCase, through the shared base-class
 * helper.
 */
public final class AppInboxCategoryUseCaseInjector implements MembersInjector<AppInboxCategoryUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public AppInboxCategoryUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AppInboxCategoryUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider) {
    return new AppInboxCategoryUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(AppInboxCategoryUseCase useCase) {
    // The provider is asked again on each call, so its binding's scope decides sharing.
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
  }
}
