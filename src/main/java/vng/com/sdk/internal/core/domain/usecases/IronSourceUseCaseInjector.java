/*
 * Sets the session manager on an existing IronSourceUseCaseImpl: injectMembers takes one
 * LoginSessionManager from the provider and hands it to UseCaseModelInjector.setModel, the same
 * final step UseCaseFactory.get() runs after building an instance.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class IronSourceUseCaseInjector implements MembersInjector<IronSourceUseCaseImpl> {
  private final Provider<LoginSessionManager> sessionManagerProvider;

  public IronSourceUseCaseInjector(Provider<LoginSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<IronSourceUseCaseImpl> create(Provider<LoginSessionManager> sessionManagerProvider) {
    return new IronSourceUseCaseInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(IronSourceUseCaseImpl useCase) {
    UseCaseModelInjector.setModel(useCase, sessionManagerProvider.get());
  }
}
