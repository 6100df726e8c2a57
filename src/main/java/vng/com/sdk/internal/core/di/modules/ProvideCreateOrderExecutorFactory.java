/*
 * Exposes RemoteModule.provideCreateOrderExecutor to Dagger as a Factory of CreateOrderExecutor.
 * The only state is the module reference. get() delegates to the static helper, which calls the
 * module method each time and throws a NullPointerException with the quoted message if it returns
 * null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.CreateOrderExecutor;

public final class ProvideCreateOrderExecutorFactory implements Factory<CreateOrderExecutor> {
  private final RemoteModule module;

  public ProvideCreateOrderExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public CreateOrderExecutor get() {
    return provideCreateOrderExecutor(module);
  }

  public static ProvideCreateOrderExecutorFactory create(RemoteModule module) {
    return new ProvideCreateOrderExecutorFactory(module);
  }

  public static CreateOrderExecutor provideCreateOrderExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideCreateOrderExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
