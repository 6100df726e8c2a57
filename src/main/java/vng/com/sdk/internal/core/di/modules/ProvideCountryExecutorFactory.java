/*
 * Supplies CountryExecutor objects to Dagger from RemoteModule.provideCountryExecutor. The factory
 * stores only the module. Both get() and the static helper end in the module call, followed by a
 * null check that throws a NullPointerException with the quoted message.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.remote.executors.CountryExecutor;

public final class ProvideCountryExecutorFactory implements Factory<CountryExecutor> {
  private final RemoteModule module;

  public ProvideCountryExecutorFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public CountryExecutor get() {
    return provideCountryExecutor(module);
  }

  public static ProvideCountryExecutorFactory create(RemoteModule module) {
    return new ProvideCountryExecutorFactory(module);
  }

  public static CountryExecutor provideCountryExecutor(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.provideCountryExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
