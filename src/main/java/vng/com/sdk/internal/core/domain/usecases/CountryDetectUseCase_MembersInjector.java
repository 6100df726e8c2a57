/*
 * Fills the session manager field of a CountryDetectUseCase made outside the factory. It does the
 * same step the factory's get() performs after construction.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;

public final class CountryDetectUseCase_MembersInjector implements MembersInjector<CountryDetectUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  public CountryDetectUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<CountryDetectUseCase> create(
      Provider<LoginSessionManager> modelProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.CountryDetectUseCase_MembersInjector(modelProvider);
  }

  @Override
  public void injectMembers(CountryDetectUseCase instance) {
    // The value comes from modelProvider.get() at call time and is stored through the shared
    // helper as logFlowRUID.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
  }
}
