/*
 * Wraps RepositoryModule to supply a CreateUserRepository. Every get() goes through
 * provideRepository, which asks the module anew and stops on a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.CreateUserRepository;

public final class CreateUserRepositoryFactory implements Factory<CreateUserRepository> {
  private final RepositoryModule module;

  /**
   * The module is stored without a check; a null module fails with NullPointerException only on
   * the first get().
   */
  public CreateUserRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CreateUserRepository get() {
    return provideRepository(module);
  }

  public static CreateUserRepositoryFactory create(RepositoryModule module) {
    return new CreateUserRepositoryFactory(module);
  }

  public static CreateUserRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideCreateUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
