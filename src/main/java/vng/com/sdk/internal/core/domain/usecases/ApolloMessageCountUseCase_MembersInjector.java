/*
 * Gives an ApolloMessageCountUseCase its one member dependency, the LoginSessionManager, which the
 * shared UseCaseModelInjector.setModel stores on each injectMembers call.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class ApolloMessageCountUseCase_MembersInjector implements MembersInjector<ApolloMessageCountUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public ApolloMessageCountUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<ApolloMessageCountUseCase> create(
      Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.ApolloMessageCountUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(ApolloMessageCountUseCase instance) {
    // No field is written here; setModel assigns logFlowRUID, so this use case must be a
    // BaseUseCase subtype for the call to compile.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
