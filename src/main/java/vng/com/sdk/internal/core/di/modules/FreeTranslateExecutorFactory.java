/*
 * Supplies a FreeTranslateExecutor from RemoteModule. The constructor keeps the module, get()
 * passes it to provideRemoteExecutor, and that method calls the module and refuses null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.FreeTranslateExecutor;

public final class FreeTranslateExecutorFactory implements Factory<FreeTranslateExecutor> {
  private final RemoteModule module;

  public FreeTranslateExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public FreeTranslateExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static FreeTranslateExecutorFactory create(RemoteModule module) {
    return new FreeTranslateExecutorFactory(module);
  }

  /**
   * Static entry point that works without an instance; a null executor from the module throws
   * NullPointerException here.
   */
  public static FreeTranslateExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideFreeTranslateExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
