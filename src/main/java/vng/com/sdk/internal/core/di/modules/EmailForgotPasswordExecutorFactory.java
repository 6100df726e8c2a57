/*
 * Provides an EmailForgotPasswordExecutor by delegating to RemoteModule. The factory keeps one
 * module reference, and get() and the static provideRemoteExecutor share the same null check on
 * what the module returns.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.EmailForgotPasswordExecutor;

public final class EmailForgotPasswordExecutorFactory implements Factory<EmailForgotPasswordExecutor> {
  private final RemoteModule module;

  public EmailForgotPasswordExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public EmailForgotPasswordExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static EmailForgotPasswordExecutorFactory create(RemoteModule module) {
    return new EmailForgotPasswordExecutorFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module hands back null, rather than
   * returning null to the caller.
   */
  public static EmailForgotPasswordExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideEmailForgotPasswordExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
