/*
 * Injects the LoginSessionManager into an UpdateExtInfoUseCase by calling the shared setModel
 * helper with the provider's current value.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class UpdateExtInfoUseCase_MembersInjector implements MembersInjector<UpdateExtInfoUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public UpdateExtInfoUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<UpdateExtInfoUseCase> create(
      Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.UpdateExtInfoUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(UpdateExtInfoUseCase instance) {
    // The only member set for this use case; it goes into the base class field logFlowRUID.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
