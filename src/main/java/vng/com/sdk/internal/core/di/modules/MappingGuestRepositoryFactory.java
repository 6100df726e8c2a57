/*
 * Produces the MappingGuestRepository by delegating to
 * RepositoryModule.provideMappingGuestRepository. get() and the static provider share one path,
 * which turns a null result into an immediate failure.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.MappingGuestRepository;

public final class MappingGuestRepositoryFactory implements Factory<MappingGuestRepository> {
  private final RepositoryModule module;

  public MappingGuestRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MappingGuestRepository get() {
    return provideMappingGuestRepository(module);
  }

  public static MappingGuestRepositoryFactory create(RepositoryModule module) {
    return new MappingGuestRepositoryFactory(module);
  }

  public static MappingGuestRepository provideMappingGuestRepository(RepositoryModule instance) {
    // checkNotNull throws a NullPointerException carrying this message on null. Nothing is stored,
    // so repeated get() calls reach the module each time.
    return Preconditions.checkNotNull(instance.provideMappingGuestRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
