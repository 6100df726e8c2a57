/*
 * Supplies BootExecutor objects to Dagger from RemoteModule.provideBootExecutor. get() forwards to
 * the static helper, which calls the module method on every request and throws a
 * NullPointerException with the quoted message when it returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.BootExecutor;

public final class ProvideBootExecutorFactory implements Factory<BootExecutor> {
  private final RemoteModule module;

  public ProvideBootExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public BootExecutor get() {
    return provideBootExecutor(module);
  }

  public static ProvideBootExecutorFactory create(RemoteModule module) {
    return new ProvideBootExecutorFactory(module);
  }

  public static BootExecutor provideBootExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideBootExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
