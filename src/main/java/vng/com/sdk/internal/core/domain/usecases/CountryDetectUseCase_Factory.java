/*
 * Builds CountryDetectUseCase objects for Dagger. get() constructs one with a repository taken
 * from its provider, then injects the session manager, so every returned instance has both
 * dependencies set.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.domain.repositories.CountryRepository;

public final class CountryDetectUseCase_Factory implements Factory<CountryDetectUseCase> {
  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<LoginSessionManager> loginSessionManagerProvider;

  public CountryDetectUseCase_Factory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LoginSessionManager> loginSessionManagerProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.loginSessionManagerProvider = loginSessionManagerProvider;
  }

  @Override
  public CountryDetectUseCase get() {
    // The repository is a constructor argument, while the session manager is a field, which is why
    // the two are handled in separate steps.
    CountryDetectUseCase instance = new CountryDetectUseCase(countryRepositoryProvider.get());
    // This must come after construction because setModel writes a field on the finished object.
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, loginSessionManagerProvider.get());
    return instance;
  }

  public static CountryDetectUseCase_Factory create(Provider<CountryRepository> countryRepositoryProvider,
      Provider<LoginSessionManager> loginSessionManagerProvider) {
    return new CountryDetectUseCase_Factory(countryRepositoryProvider, loginSessionManagerProvider);
  }

  /**
   * Runs only the constructor; unlike get(), the result has no session manager until setModel or
   * CountryDetectUseCase_MembersInjector is applied to it.
   */
  public static CountryDetectUseCase newInstance(CountryRepository repository) {
    return new CountryDetectUseCase(repository);
  }
}
