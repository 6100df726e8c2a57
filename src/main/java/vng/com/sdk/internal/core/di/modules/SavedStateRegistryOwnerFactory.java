/*
 * Supplies a SavedStateRegistryOwner from SavedStateModule.provideSavedStateRegistryOwner and
 * turns a null result into a NullPointerException. get passes the module captured in the
 * constructor to the static method, so each call queries the module again.
 */
package vng.com.sdk.internal.core.di.modules;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SavedStateRegistryOwnerFactory implements Factory<SavedStateRegistryOwner> {
  private final SavedStateModule module;

  public SavedStateRegistryOwnerFactory(SavedStateModule module) {
    this.module = module;
  }

  public static SavedStateRegistryOwner provideSavedStateRegistryOwner(SavedStateModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSavedStateRegistryOwner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SavedStateRegistryOwner get() {
    return provideSavedStateRegistryOwner(module);
  }

  public static SavedStateRegistryOwnerFactory create(SavedStateModule module) {
    return new SavedStateRegistryOwnerFactory(module);
  }
}
