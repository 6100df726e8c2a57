/*
 * Sets the LoginSessionManager on a MarkReadUseCase, using the shared setModel helper on every
 * injectMembers call.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class MarkReadUseCase_MembersInjector implements MembersInjector<MarkReadUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public MarkReadUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<MarkReadUseCase> create(Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.MarkReadUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(MarkReadUseCase instance) {
    // One provider lookup per call; the value replaces whatever logFlowRUID held before.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
