/*
 * Supplies an ApolloMessageCountExecutor from RemoteModule. get() forwards the stored module to
 * provideExecutor, which calls the module on every request.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ApolloMessageCountExecutor;

public final class MessageCountExecutorFactory implements Factory<ApolloMessageCountExecutor> {
  private final RemoteModule module;

  public MessageCountExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ApolloMessageCountExecutor get() {
    return provideExecutor(module);
  }

  public static MessageCountExecutorFactory create(RemoteModule module) {
    return new MessageCountExecutorFactory(module);
  }

  public static ApolloMessageCountExecutor provideExecutor(RemoteModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideApolloMessageCountExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
