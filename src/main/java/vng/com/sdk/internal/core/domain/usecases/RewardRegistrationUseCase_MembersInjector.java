/*
 * Supplies a RewardRegistrationUseCase with the LoginSessionManager from its provider, storing it
 * through UseCaseModelInjector.setModel.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class RewardRegistrationUseCase_MembersInjector implements MembersInjector<RewardRegistrationUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public RewardRegistrationUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<RewardRegistrationUseCase> create(
      Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.RewardRegistrationUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(RewardRegistrationUseCase instance) {
    // This only works because the use case extends BaseUseCase, the parameter type that setModel
    // accepts.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
