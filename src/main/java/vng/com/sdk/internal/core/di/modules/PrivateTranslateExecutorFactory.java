/*
 * Supplies PrivateTranslateExecutor instances from RemoteModule.providePrivateTranslateExecutor.
 * get() reuses the static provideExecutor, so both paths reject a null executor.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.PrivateTranslateExecutor;

public final class PrivateTranslateExecutorFactory implements Factory<PrivateTranslateExecutor> {
  private final RemoteModule module;

  public PrivateTranslateExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public PrivateTranslateExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to the constructor; no executor is requested from the module at this point.
   */
  public static PrivateTranslateExecutorFactory create(RemoteModule module) {
    return new PrivateTranslateExecutorFactory(module);
  }

  public static PrivateTranslateExecutor provideExecutor(RemoteModule instance) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePrivateTranslateExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
