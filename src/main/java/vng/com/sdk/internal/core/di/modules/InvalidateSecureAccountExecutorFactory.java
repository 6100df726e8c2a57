/*
 * Supplies an InvalidateSecureAccountExecutor from RemoteModule. Every get() goes through the
 * static provideRemoteExecutor, which asks the module and turns a null result into
 * NullPointerException.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.InvalidateSecureAccountExecutor;

public final class InvalidateSecureAccountExecutorFactory implements Factory<InvalidateSecureAccountExecutor> {
  private final RemoteModule module;

  /**
   * Only stores the module; no executor is created until get() is called.
   */
  public InvalidateSecureAccountExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public InvalidateSecureAccountExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static InvalidateSecureAccountExecutorFactory create(RemoteModule module) {
    return new InvalidateSecureAccountExecutorFactory(module);
  }

  public static InvalidateSecureAccountExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideInvalidateSecureAccountExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
