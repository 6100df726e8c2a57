/*
 * Provides a GuestForgotPasswordExecutor by delegating to RemoteModule on each get() call.
 * Construction only records the module, so nothing is built until get() runs.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.GuestForgotPasswordExecutor;

public final class GuestForgotPasswordExecutorFactory implements Factory<GuestForgotPasswordExecutor> {
  private final RemoteModule module;

  public GuestForgotPasswordExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public GuestForgotPasswordExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static GuestForgotPasswordExecutorFactory create(RemoteModule module) {
    return new GuestForgotPasswordExecutorFactory(module);
  }

  /**
   * A null result from the module is rejected with NullPointerException and the fixed message
   * instead of being returned.
   */
  public static GuestForgotPasswordExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideGuestForgotPasswordExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
