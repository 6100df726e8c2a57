/*
 * Supplies SecureAccountExecutor instances from RemoteModule.provideSecureAccountExecutor. get()
 * goes through the static provideExecutor, which turns a null executor into an immediate failure.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.SecureAccountExecutor;

public final class SecureAccountExecutorFactory implements Factory<SecureAccountExecutor> {
  private final RemoteModule module;

  public SecureAccountExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public SecureAccountExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Equivalent to the constructor; the module is not asked for anything yet.
   */
  public static SecureAccountExecutorFactory create(RemoteModule module) {
    return new SecureAccountExecutorFactory(module);
  }

  public static SecureAccountExecutor provideExecutor(RemoteModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideSecureAccountExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
