/*
 * Supplies an ApolloAppInboxMessageReadExecutor from RemoteModule. get() forwards the stored
 * module to the static provideExecutor, which calls the module's provider method again on each
 * request.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageReadExecutor;

public final class AppInboxMessageReadExecutorFactory implements Factory<ApolloAppInboxMessageReadExecutor> {
  private final RemoteModule module;

  public AppInboxMessageReadExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ApolloAppInboxMessageReadExecutor get() {
    return provideExecutor(module);
  }

  public static AppInboxMessageReadExecutorFactory create(RemoteModule module) {
    return new AppInboxMessageReadExecutorFactory(module);
  }

  public static ApolloAppInboxMessageReadExecutor provideExecutor(RemoteModule instance) {
    // If the module returns null, this fails here with a NullPointerException carrying the
    // message, so the null never reaches the caller.
    return Preconditions.checkNotNull(instance.provideApolloAppInboxMessageReadExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
