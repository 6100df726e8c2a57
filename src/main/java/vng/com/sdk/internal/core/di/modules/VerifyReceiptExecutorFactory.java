/*
 * Supplies VerifyReceiptExecutor instances from RemoteModule.provideVerifyReceiptExecutor. get()
 * goes through the static provideExecutor, so both paths reject a null executor.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.VerifyReceiptExecutor;

public final class VerifyReceiptExecutorFactory implements Factory<VerifyReceiptExecutor> {
  private final RemoteModule module;

  public VerifyReceiptExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public VerifyReceiptExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to the constructor; no executor is requested from the module at this point.
   */
  public static VerifyReceiptExecutorFactory create(RemoteModule module) {
    return new VerifyReceiptExecutorFactory(module);
  }

  public static VerifyReceiptExecutor provideExecutor(RemoteModule instance) {
    // checkNotNull throws a NullPointerException with this message on null. Each call asks the
    // module again.
    return Preconditions.checkNotNull(instance.provideVerifyReceiptExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
