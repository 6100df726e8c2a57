/*
 * Supplies an ApolloTrackingExecutor from RemoteModule. get() forwards the stored module to
 * provideExecutor, which calls the module each time and rejects null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloTrackingExecutor;

public final class TrackingExecutorFactory implements Factory<ApolloTrackingExecutor> {
  private final RemoteModule module;

  public TrackingExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ApolloTrackingExecutor get() {
    return provideExecutor(module);
  }

  public static TrackingExecutorFactory create(RemoteModule module) {
    return new TrackingExecutorFactory(module);
  }

  public static ApolloTrackingExecutor provideExecutor(RemoteModule instance) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApolloTrackingExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
