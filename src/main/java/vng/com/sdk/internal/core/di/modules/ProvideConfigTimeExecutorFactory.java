/*
 * Makes RemoteModule.provideConfigTimeExecutor available to Dagger as a Factory. Each get() goes
 * through the static helper, which calls the module method again and passes its result to
 * Preconditions.checkNotNull. A null ConfigTimeExecutor therefore becomes a NullPointerException
 * with the quoted message.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.ConfigTimeExecutor;

public final class ProvideConfigTimeExecutorFactory implements Factory<ConfigTimeExecutor> {
  private final RemoteModule module;

  public ProvideConfigTimeExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ConfigTimeExecutor get() {
    return provideConfigTimeExecutor(module);
  }

  public static ProvideConfigTimeExecutorFactory create(RemoteModule module) {
    return new ProvideConfigTimeExecutorFactory(module);
  }

  public static ConfigTimeExecutor provideConfigTimeExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideConfigTimeExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
