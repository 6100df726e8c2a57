/*
 * Injects the LoginSessionManager into an ApolloTrackingUseCase by taking it from the provider and
 * passing it to the shared setModel helper.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class ApolloTrackingUseCase_MembersInjector implements MembersInjector<ApolloTrackingUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public ApolloTrackingUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ApolloTrackingUseCase> create(
      Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.ApolloTrackingUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ApolloTrackingUseCase instance) {
    // The provider is asked again on every injection, so repeated calls store whatever value it
    // returns at that time.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
