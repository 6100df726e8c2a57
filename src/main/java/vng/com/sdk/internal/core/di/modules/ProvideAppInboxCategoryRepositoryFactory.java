/*
 * Turns RepositoryModule.provideAppInboxCategoryRepository into a Factory for Dagger. The factory
 * holds only the module, and every get() calls the module method again through the static helper.
 * The returned repository is checked for null, and a NullPointerException with the quoted message
 * is thrown when the module returns none.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.AppInboxCategoryRepository;

public final class ProvideAppInboxCategoryRepositoryFactory implements Factory<AppInboxCategoryRepository> {
  private final RepositoryModule module;

  public ProvideAppInboxCategoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AppInboxCategoryRepository get() {
    return provideAppInboxCategoryRepository(module);
  }

  public static ProvideAppInboxCategoryRepositoryFactory create(RepositoryModule module) {
    return new ProvideAppInboxCategoryRepositoryFactory(module);
  }

  public static AppInboxCategoryRepository provideAppInboxCategoryRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAppInboxCategoryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
