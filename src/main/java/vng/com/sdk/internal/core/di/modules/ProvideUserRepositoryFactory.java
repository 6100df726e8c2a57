/*
 * Makes RepositoryModule.provideUserRepository available to Dagger as a Factory of UserRepository.
 * The factory stores only the module. get() calls the static helper, which calls the module method
 * each time and throws a NullPointerException with the quoted message when it returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.UserRepository;

public final class ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  public ProvideUserRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module);
  }

  public static ProvideUserRepositoryFactory create(RepositoryModule module) {
    return new ProvideUserRepositoryFactory(module);
  }

  public static UserRepository provideUserRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
