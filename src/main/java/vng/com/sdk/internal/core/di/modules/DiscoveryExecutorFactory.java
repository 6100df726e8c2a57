/*
 * Supplies an ApolloDiscoveryExecutor from RemoteModule. get() forwards the stored module to
 * provideExecutor, which calls the module each time and rejects null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloDiscoveryExecutor;

public final class DiscoveryExecutorFactory implements Factory<ApolloDiscoveryExecutor> {
  private final RemoteModule module;

  public DiscoveryExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ApolloDiscoveryExecutor get() {
    return provideExecutor(module);
  }

  public static DiscoveryExecutorFactory create(RemoteModule module) {
    return new DiscoveryExecutorFactory(module);
  }

  public static ApolloDiscoveryExecutor provideExecutor(RemoteModule instance) {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideApolloDiscoveryExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
