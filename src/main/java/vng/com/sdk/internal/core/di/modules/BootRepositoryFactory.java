/*
 * Hands out a BootRepository obtained from RepositoryModule. create() builds the factory, and
 * get() passes the stored module to the static provideRepository, which asks the module and
 * rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.BootRepository;

public final class BootRepositoryFactory implements Factory<BootRepository> {
  private final RepositoryModule module;

  public BootRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BootRepository get() {
    return provideRepository(module);
  }

  public static BootRepositoryFactory create(RepositoryModule module) {
    return new BootRepositoryFactory(module);
  }

  /**
   * A null from the module raises NullPointerException with the message below instead of being
   * passed on.
   */
  public static BootRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideBootRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
