/*
 * Produces an EventButtonRepository by asking RepositoryModule on every get(). The factory caches
 * nothing, so whether instances are shared depends on the module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.EventButtonRepository;

public final class EventButtonRepositoryFactory implements Factory<EventButtonRepository> {
  private final RepositoryModule module;

  public EventButtonRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EventButtonRepository get() {
    return provideRepository(module);
  }

  public static EventButtonRepositoryFactory create(RepositoryModule module) {
    return new EventButtonRepositoryFactory(module);
  }

  /**
   * A null from the module is turned into NullPointerException with the message below.
   */
  public static EventButtonRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideEventButtonRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
