/*
 * Provides the UserRepository binding from RepositoryModule.provideUserRepository, needing no
 * inputs beyond the module it holds.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.UserRepository;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  public UserRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module);
  }

  public static UserRepositoryFactory create(RepositoryModule module) {
    return new UserRepositoryFactory(module);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance) {
    // The module is called on each get(), and a null repository is turned into a
    // NullPointerException carrying the shown message.
    return Preconditions.checkNotNull(instance.provideUserRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
