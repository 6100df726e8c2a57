/*
 * Produces a CountryRepository from RepositoryModule on each get() call. The factory keeps no
 * result of its own, so every call reaches the module again.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.CountryRepository;

public final class CountryRepositoryFactory implements Factory<CountryRepository> {
  private final RepositoryModule module;

  public CountryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CountryRepository get() {
    return provideRepository(module);
  }

  public static CountryRepositoryFactory create(RepositoryModule module) {
    return new CountryRepositoryFactory(module);
  }

  /**
   * Static, so callers can get the repository without a factory instance; a null result from the
   * module fails with NullPointerException.
   */
  public static CountryRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideCountryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
