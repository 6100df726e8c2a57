/*
 * Gives out MappingGuestExecutor instances by asking RemoteModule's provideMappingGuestExecutor.
 * The static provideExecutor also serves get() and checks that the result is not null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.MappingGuestExecutor;

public final class MappingGuestExecutorFactory implements Factory<MappingGuestExecutor> {
  private final RemoteModule module;

  public MappingGuestExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public MappingGuestExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to the constructor; building the factory does not yet call the module.
   */
  public static MappingGuestExecutorFactory create(RemoteModule module) {
    return new MappingGuestExecutorFactory(module);
  }

  public static MappingGuestExecutor provideExecutor(RemoteModule instance) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideMappingGuestExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
