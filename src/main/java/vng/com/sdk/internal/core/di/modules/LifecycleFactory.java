/*
 * Supplies an androidx Lifecycle from SavedStateModule.provideLifecycle and throws
 * NullPointerException with a fixed message if the module returns null. get forwards the module
 * captured at construction to the static provideLifecycle.
 */
package vng.com.sdk.internal.core.di.modules;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<Lifecycle> {
  private final SavedStateModule module;

  public LifecycleFactory(SavedStateModule module) {
    this.module = module;
  }

  public static Lifecycle provideLifecycle(SavedStateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(module);
  }

  public static LifecycleFactory create(SavedStateModule module) {
    return new LifecycleFactory(module);
  }
}
