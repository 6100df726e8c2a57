/*
 * Gives out the PassLogRepository created by RepositoryModule. get() passes the module it holds to
 * the static providePassLogRepository, which refuses a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.PassLogRepository;

public final class PassLogRepositoryFactory implements Factory<PassLogRepository> {
  private final RepositoryModule module;

  public PassLogRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PassLogRepository get() {
    return providePassLogRepository(module);
  }

  /**
   * Same as the constructor; the module is kept for later and is not called until get().
   */
  public static PassLogRepositoryFactory create(RepositoryModule module) {
    return new PassLogRepositoryFactory(module);
  }

  public static PassLogRepository providePassLogRepository(RepositoryModule instance) {
    // A null repository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePassLogRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
