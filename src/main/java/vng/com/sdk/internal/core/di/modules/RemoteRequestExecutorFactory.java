/*
 * Provides the RemoteRequestExecutor binding straight from
 * ExecutorModule.provideRemoteRequestExecutor, with the module as its only state.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.RemoteRequestExecutor;

public final class RemoteRequestExecutorFactory implements Factory<RemoteRequestExecutor> {
  private final ExecutorModule module;

  public RemoteRequestExecutorFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public RemoteRequestExecutor get() {
    // No executor is cached here: each get() reaches the module, so sharing one instance is up to
    // the module or a scoping wrapper.
    return provideRemoteRequestExecutor(module);
  }

  public static RemoteRequestExecutorFactory create(ExecutorModule module) {
    return new RemoteRequestExecutorFactory(module);
  }

  public static RemoteRequestExecutor provideRemoteRequestExecutor(ExecutorModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteRequestExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
