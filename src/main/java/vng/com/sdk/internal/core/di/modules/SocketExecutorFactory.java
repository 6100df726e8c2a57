/*
 * Supplies an ApolloAppInboxCategoryExecutor from
 * RemoteModule.provideApolloAppInboxCategoryExecutor and throws NullPointerException if the module
 * returns null. The static method and get share one path, so both carry the null check, and each
 * call reaches the module again.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxCategoryExecutor;

public final class SocketExecutorFactory implements Factory<ApolloAppInboxCategoryExecutor> {
  private final RemoteModule module;

  public SocketExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  public static ApolloAppInboxCategoryExecutor provideSocketExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApolloAppInboxCategoryExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApolloAppInboxCategoryExecutor get() {
    return provideSocketExecutor(module);
  }

  public static SocketExecutorFactory create(RemoteModule module) {
    return new SocketExecutorFactory(module);
  }
}
