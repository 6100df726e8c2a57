/*
 * Supplies the RemoteTaskExecutor binding from ExecutorModule.provideRemoteTaskExecutor, using the
 * same module-only pattern as the request executor factory.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.RemoteTaskExecutor;

public final class RemoteTaskExecutorFactory implements Factory<RemoteTaskExecutor> {
  private final ExecutorModule module;

  public RemoteTaskExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public RemoteTaskExecutor get() {
    return provideRemoteTaskExecutor(module);
  }

  public static RemoteTaskExecutorFactory create(ExecutorModule module) {
    return new RemoteTaskExecutorFactory(module);
  }

  public static RemoteTaskExecutor provideRemoteTaskExecutor(ExecutorModule instance) {
    // A null executor throws a NullPointerException here, so code injected with a
    // RemoteTaskExecutor can rely on a non-null value.
    return Preconditions.checkNotNull(instance.provideRemoteTaskExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
