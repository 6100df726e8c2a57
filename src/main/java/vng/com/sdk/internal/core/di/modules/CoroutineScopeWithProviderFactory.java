/*
 * Derives a second CoroutineScope binding from another one: get() takes a scope from the injected
 * provider, passes it to CoroutineScopeModule.provideMainScope and returns the module's result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeWithProviderFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  /**
   * Supplies the input scope, which is resolved only when get() calls it.
   */
  private final Provider<CoroutineScope> provider;

  public CoroutineScopeWithProviderFactory(CoroutineScopeModule module,
      Provider<CoroutineScope> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module, provider.get());
  }

  public static CoroutineScopeWithProviderFactory create(CoroutineScopeModule module,
      Provider<CoroutineScope> provider) {
    return new CoroutineScopeWithProviderFactory(module, provider);
  }

  /**
   * The parameter named provider is the already-resolved scope, not a Provider.
   */
  public static CoroutineScope provideCoroutineScope(CoroutineScopeModule instance,
      CoroutineScope provider) {
    return Preconditions.checkNotNull(instance.provideMainScope(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
