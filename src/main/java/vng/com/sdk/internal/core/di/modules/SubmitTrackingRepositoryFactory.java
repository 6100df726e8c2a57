/*
 * Supplies the SubmitTrackingRepository from RepositoryModule.provideSubmitTrackingRepository.
 * get() goes through the same static method, which rejects a null repository.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.SubmitTrackingRepository;

public final class SubmitTrackingRepositoryFactory implements Factory<SubmitTrackingRepository> {
  private final RepositoryModule module;

  public SubmitTrackingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SubmitTrackingRepository get() {
    return provideSubmitTrackingRepository(module);
  }

  /**
   * Equivalent to the constructor; the module is stored and is not called until get().
   */
  public static SubmitTrackingRepositoryFactory create(RepositoryModule module) {
    return new SubmitTrackingRepositoryFactory(module);
  }

  public static SubmitTrackingRepository provideSubmitTrackingRepository(RepositoryModule instance) {
    // checkNotNull throws a NullPointerException carrying this message on null. No instance is
    // kept, so every call reaches the module.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
