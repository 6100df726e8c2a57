/*
 * Gives out RewardRegistrationExecutor instances by calling
 * RemoteModule.provideRewardRegistrationExecutor. get() and the static provider share one path
 * that rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.RewardRegistrationExecutor;

public final class RewardRegistrationExecutorFactory implements Factory<RewardRegistrationExecutor> {
  private final RemoteModule module;

  public RewardRegistrationExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public RewardRegistrationExecutor get() {
    return provideExecutor(module);
  }

  /**
   * Same as the constructor; only the module is stored, and no executor is requested yet.
   */
  public static RewardRegistrationExecutorFactory create(RemoteModule module) {
    return new RewardRegistrationExecutorFactory(module);
  }

  public static RewardRegistrationExecutor provideExecutor(RemoteModule instance) {
    // A null from the module becomes a NullPointerException with this message. Nothing is cached
    // between calls.
    return Preconditions.checkNotNull(instance.provideRewardRegistrationExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
