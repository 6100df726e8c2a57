/*
 * Provides AppInboxMessageReadRepository objects to Dagger by calling
 * RepositoryModule.provideAppInboxMessageReadRepository. The static helper can be used without a
 * factory instance, and both paths run the same null check.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageReadRepository;

public final class ProvideAppInboxMessageReadRepositoryFactory implements Factory<AppInboxMessageReadRepository> {
  private final RepositoryModule module;

  public ProvideAppInboxMessageReadRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AppInboxMessageReadRepository get() {
    return provideAppInboxMessageReadRepository(module);
  }

  public static ProvideAppInboxMessageReadRepositoryFactory create(RepositoryModule module) {
    return new ProvideAppInboxMessageReadRepositoryFactory(module);
  }

  public static AppInboxMessageReadRepository provideAppInboxMessageReadRepository(RepositoryModule instance) {
    // Any reuse of a repository across calls is decided by the module method. This line only
    // rejects a null result.
    return Preconditions.checkNotNull(instance.provideAppInboxMessageReadRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
