/*
 * Sets the LoginSessionManager on a BootInfoUseCase through UseCaseModelInjector.setModel, with
 * one provider lookup for each injectMembers call.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class BootInfoUseCase_MembersInjector implements MembersInjector<BootInfoUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public BootInfoUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<BootInfoUseCase> create(Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.BootInfoUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(BootInfoUseCase instance) {
    // This one line is the whole injection; it overwrites any session manager already held in the
    // base class field.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
