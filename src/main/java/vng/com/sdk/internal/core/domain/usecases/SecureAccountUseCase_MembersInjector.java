/*
 * Injects the session manager into a SecureAccountUseCase by passing modelProvider's value to the
 * shared setModel helper.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class SecureAccountUseCase_MembersInjector implements MembersInjector<SecureAccountUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public SecureAccountUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SecureAccountUseCase> create(
      Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.SecureAccountUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(SecureAccountUseCase instance) {
    // The helper assigns logFlowRUID; no other member of this use case is touched during
    // injection.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
