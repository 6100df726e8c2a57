/*
 * Supplies LatencyTrackingExecutor instances from RemoteModule.provideLatencyTrackingExecutor.
 * get() goes through the static provideExecutor, so a null executor fails in both cases.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.LatencyTrackingExecutor;

public final class RemoteExecutorFactory implements Factory<LatencyTrackingExecutor> {
  private final RemoteModule module;

  public RemoteExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public LatencyTrackingExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to the constructor; the module is not called at this point.
   */
  public static RemoteExecutorFactory create(RemoteModule module) {
    return new RemoteExecutorFactory(module);
  }

  public static LatencyTrackingExecutor provideExecutor(RemoteModule instance) {
    // checkNotNull throws a NullPointerException with this message on null. Each call asks the
    // module again.
    return Preconditions.checkNotNull(instance.provideLatencyTrackingExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
