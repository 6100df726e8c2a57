/*
 * Supplies the LogRepository from RepositoryModule.provideLogRepository, through a single static
 * path shared by get() that rejects a null repository.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.LogRepository;

public final class LogRepositoryFactory implements Factory<LogRepository> {
  private final RepositoryModule module;

  public LogRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LogRepository get() {
    return provideLogRepository(module);
  }

  public static LogRepositoryFactory create(RepositoryModule module) {
    return new LogRepositoryFactory(module);
  }

  public static LogRepository provideLogRepository(RepositoryModule instance) {
    // A null from the module raises a NullPointerException with this message. No instance is kept,
    // so each call reaches the module again.
    return Preconditions.checkNotNull(instance.provideLogRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
