/*
 * Supplies an AcceptPolicyTrackingExecutor by delegating to
 * RemoteModule.provideAcceptPolicyExecutor and rejecting a null result. The instance path through
 * get and the static path both run through provideApiExecutor, so both apply the null check.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.AcceptPolicyTrackingExecutor;

public final class ApiExecutorFactory implements Factory<AcceptPolicyTrackingExecutor> {
  private final RemoteModule module;

  public ApiExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  public static AcceptPolicyTrackingExecutor provideApiExecutor(RemoteModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null never reaches a consumer.
    return Preconditions.checkNotNull(
        instance.provideAcceptPolicyExecutor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AcceptPolicyTrackingExecutor get() {
    return provideApiExecutor(module);
  }

  public static ApiExecutorFactory create(RemoteModule module) {
    return new ApiExecutorFactory(module);
  }
}
