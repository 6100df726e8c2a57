/*
 * Supplies a Bundle taken from SavedStateModule.provideDefaultArgs on each get call.
 */
package vng.com.sdk.internal.core.di.modules;

import android.os.Bundle;

import dagger.internal.Factory;

public final class BundleFactory implements Factory<Bundle> {
  private final SavedStateModule module;

  public BundleFactory(SavedStateModule module) {
    this.module = module;
  }

  public static Bundle provideBundle(SavedStateModule instance) {
    // Unlike most providers in this package, no null check is applied, so a null from
    // provideDefaultArgs is returned as is.
    return instance.provideDefaultArgs();
  }

  @Override
  public Bundle get() {
    return provideBundle(module);
  }

  public static BundleFactory create(SavedStateModule module) {
    return new BundleFactory(module);
  }
}
