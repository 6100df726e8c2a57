/*
 * Supplies an ApolloAppInboxMessageExecutor to the dependency graph. get() passes the stored
 * RemoteModule to the static provideExecutor, which asks the module for a value on every call and
 * rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageExecutor;

public final class AppInboxMessageExecutorFactory implements Factory<ApolloAppInboxMessageExecutor> {
  private final RemoteModule module;

  public AppInboxMessageExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ApolloAppInboxMessageExecutor get() {
    return provideExecutor(module);
  }

  public static AppInboxMessageExecutorFactory create(RemoteModule module) {
    return new AppInboxMessageExecutorFactory(module);
  }

  public static ApolloAppInboxMessageExecutor provideExecutor(RemoteModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideApolloAppInboxMessageExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
