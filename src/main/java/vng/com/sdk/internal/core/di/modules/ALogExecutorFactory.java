/*
 * Supplies ALogExecutor instances from RemoteModule's provideSendLogExecutor. Both get() and the
 * static provideExecutor go through one null check, so a null executor fails at the point of
 * injection.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ALogExecutor;

public final class ALogExecutorFactory implements Factory<ALogExecutor> {
  private final RemoteModule module;

  public ALogExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ALogExecutor get() {
    return provideExecutor(module);
  }

  public static ALogExecutorFactory create(RemoteModule module) {
    return new ALogExecutorFactory(module);
  }

  public static ALogExecutor provideExecutor(RemoteModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null. Nothing is cached here, so each call asks the module again.
    return Preconditions.checkNotNull(instance.provideSendLogExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
