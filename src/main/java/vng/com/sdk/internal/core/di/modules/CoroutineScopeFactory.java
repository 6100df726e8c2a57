/*
 * Exposes the scope returned by CoroutineScopeModule.provideSdkScope as a CoroutineScope binding
 * with no other inputs.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  public CoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  public static CoroutineScope provideCoroutineScope(CoroutineScopeModule instance) {
    // The null check runs on every call. get() holds no cached scope, so each call reaches the
    // module, and any reuse of one scope depends on the module.
    return Preconditions.checkNotNull(instance.provideSdkScope(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static CoroutineScopeFactory create(CoroutineScopeModule module) {
    return new CoroutineScopeFactory(module);
  }
}
