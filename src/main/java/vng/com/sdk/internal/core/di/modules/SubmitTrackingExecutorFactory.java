/*
 * Exposes the SubmitTrackingExecutor returned by RemoteModule.provideSubmitTrackingExecutor as a
 * dependency, with the module as its only state.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.SubmitTrackingExecutor;

public final class SubmitTrackingExecutorFactory implements Factory<SubmitTrackingExecutor> {
  private final RemoteModule module;

  public SubmitTrackingExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public SubmitTrackingExecutor get() {
    return provideSubmitTrackingExecutor(module);
  }

  public static SubmitTrackingExecutorFactory create(RemoteModule module) {
    return new SubmitTrackingExecutorFactory(module);
  }

  public static SubmitTrackingExecutor provideSubmitTrackingExecutor(RemoteModule instance) {
    // Called on each get(), with no caching in this factory. A null executor becomes a
    // NullPointerException with the shown message instead of a null dependency.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
