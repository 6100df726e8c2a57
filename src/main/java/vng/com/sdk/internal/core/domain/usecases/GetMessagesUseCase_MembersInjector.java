/*
 * Injects a GetMessagesUseCase's session manager by handing the provider's current value to
 * UseCaseModelInjector.setModel.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class GetMessagesUseCase_MembersInjector implements MembersInjector<GetMessagesUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public GetMessagesUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<GetMessagesUseCase> create(Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.GetMessagesUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(GetMessagesUseCase instance) {
    // Delegates instead of assigning here, so the base class field logFlowRUID is written in one
    // place for all use cases.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
