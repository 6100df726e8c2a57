/*
 * Supplies the RecoveryGuestRepository from RepositoryModule.provideRecoveryGuestRepository, with
 * get() using the same static path that fails on a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.RecoveryGuestRepository;

public final class RecoveryGuestRepositoryFactory implements Factory<RecoveryGuestRepository> {
  private final RepositoryModule module;

  public RecoveryGuestRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RecoveryGuestRepository get() {
    return provideRecoveryGuestRepository(module);
  }

  /**
   * Same as the constructor; only the module reference is kept.
   */
  public static RecoveryGuestRepositoryFactory create(RepositoryModule module) {
    return new RecoveryGuestRepositoryFactory(module);
  }

  public static RecoveryGuestRepository provideRecoveryGuestRepository(RepositoryModule instance) {
    // A null repository from the module produces a NullPointerException with this message. No
    // instance is held between calls.
    return Preconditions.checkNotNull(instance.provideRecoveryGuestRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
