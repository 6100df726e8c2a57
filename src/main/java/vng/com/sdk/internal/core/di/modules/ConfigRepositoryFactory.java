/*
 * Hands out the ConfigRepository made by RepositoryModule: get() passes the stored module to the
 * static provider, which checks that the result is not null before returning it.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.ConfigRepository;

public final class ConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final RepositoryModule module;

  public ConfigRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ConfigRepository get() {
    return provideConfigRepository(module);
  }

  /**
   * Same as calling the constructor; the module is only stored here and is not asked for a
   * repository until get() runs.
   */
  public static ConfigRepositoryFactory create(RepositoryModule module) {
    return new ConfigRepositoryFactory(module);
  }

  public static ConfigRepository provideConfigRepository(RepositoryModule instance) {
    // A null from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideConfigRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
