/*
 * Gives out RecoveryGuestExecutor instances by calling RemoteModule.provideRecoveryGuestExecutor.
 * get() goes through the static provideExecutor, which rejects null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.RecoveryGuestExecutor;

public final class RecoveryGuestExecutorFactory implements Factory<RecoveryGuestExecutor> {
  private final RemoteModule module;

  public RecoveryGuestExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public RecoveryGuestExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to the constructor; the module is not asked for an executor until get().
   */
  public static RecoveryGuestExecutorFactory create(RemoteModule module) {
    return new RecoveryGuestExecutorFactory(module);
  }

  public static RecoveryGuestExecutor provideExecutor(RemoteModule instance) {
    // checkNotNull throws a NullPointerException carrying this message on a null executor.
    return Preconditions.checkNotNull(instance.provideRecoveryGuestExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
