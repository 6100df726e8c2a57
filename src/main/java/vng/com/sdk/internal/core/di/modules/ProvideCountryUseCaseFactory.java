/*
 * Creates a CountryUseCase through UseCaseModule.provideCountryUseCase, using a CountryRepository
 * supplied by a Provider. Every get() resolves the repository first and only then asks the module
 * for the use case, so an exception from the repository provider stops the call before the module
 * runs. A null use case from the module throws a NullPointerException with the quoted message.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.CountryRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase;

public final class ProvideCountryUseCaseFactory implements Factory<CountryUseCase> {
  private final UseCaseModule module;

  private final Provider<CountryRepository> repositoryProvider;

  public ProvideCountryUseCaseFactory(UseCaseModule module,
      Provider<CountryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountryUseCase get() {
    return provideCountryUseCase(module, repositoryProvider.get());
  }

  public static ProvideCountryUseCaseFactory create(UseCaseModule module,
      Provider<CountryRepository> repositoryProvider) {
    return new ProvideCountryUseCaseFactory(module, repositoryProvider);
  }

  public static CountryUseCase provideCountryUseCase(UseCaseModule instance,
      CountryRepository repository) {
    return Preconditions.checkNotNull(instance.provideCountryUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
