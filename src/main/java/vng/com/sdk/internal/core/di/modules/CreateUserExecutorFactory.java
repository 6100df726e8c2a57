/*
 * Supplies a CreateUserExecutor from RemoteModule. create() wraps the module, and get() forwards
 * it to provideRemoteExecutor, which calls the module and refuses a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.CreateUserExecutor;

public final class CreateUserExecutorFactory implements Factory<CreateUserExecutor> {
  private final RemoteModule module;

  public CreateUserExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public CreateUserExecutor get() {
    return provideRemoteExecutor(module);
  }

  public static CreateUserExecutorFactory create(RemoteModule module) {
    return new CreateUserExecutorFactory(module);
  }

  /**
   * A null return throws NullPointerException with the fixed message, so a module that yields null
   * fails here when the executor is requested.
   */
  public static CreateUserExecutor provideRemoteExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideCreateUserExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
