/*
 * Gives a SendLogUseCase its LoginSessionManager through UseCaseModelInjector.setModel, called
 * once per injectMembers.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class SendLogUseCase_MembersInjector implements MembersInjector<SendLogUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public SendLogUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<SendLogUseCase> create(Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.SendLogUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(SendLogUseCase instance) {
    // Each call asks the provider again and overwrites the stored session manager.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
