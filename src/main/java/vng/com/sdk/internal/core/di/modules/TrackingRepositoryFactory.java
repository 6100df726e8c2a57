/*
 * Produces a TrackingRepository from RepositoryModule each time get() runs; create() and the
 * constructor only keep the module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.TrackingRepository;

public final class TrackingRepositoryFactory implements Factory<TrackingRepository> {
  private final RepositoryModule module;

  public TrackingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TrackingRepository get() {
    return provideRepository(module);
  }

  public static TrackingRepositoryFactory create(RepositoryModule module) {
    return new TrackingRepositoryFactory(module);
  }

  /**
   * Can be called statically with any module; a null repository from it fails with
   * NullPointerException and the fixed message.
   */
  public static TrackingRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideTrackingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
