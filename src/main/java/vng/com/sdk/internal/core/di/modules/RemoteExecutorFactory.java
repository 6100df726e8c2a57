/*
 * Provides a RemoteExecutor from RemoteModule by the same path as the other executor factories:
 * get() calls the static provideRemoteExecutor, which asks the module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.RemoteExecutor;

public final class RemoteExecutorFactory implements Factory<RemoteExecutor> {
  private final RemoteModule module;

  public RemoteExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public RemoteExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static RemoteExecutorFactory create(RemoteModule module) {
    return new RemoteExecutorFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static RemoteExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
