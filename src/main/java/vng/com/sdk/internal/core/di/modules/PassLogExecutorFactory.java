/*
 * Supplies PassLogExecutor instances from RemoteModule.providePassLogExecutor, with get() routed
 * through the static provideExecutor so that the null check is applied in every case.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.PassLogExecutor;

public final class PassLogExecutorFactory implements Factory<PassLogExecutor> {
  private final RemoteModule module;

  public PassLogExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public PassLogExecutor get() {
    return provideExecutor(module);
  }

  public static PassLogExecutorFactory create(RemoteModule module) {
    return new PassLogExecutorFactory(module);
  }

  public static PassLogExecutor provideExecutor(RemoteModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message; there
    // is no caching between calls.
    return Preconditions.checkNotNull(instance.providePassLogExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
