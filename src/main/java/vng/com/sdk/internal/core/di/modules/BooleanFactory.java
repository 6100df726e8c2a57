/*
 * Exposes the encrypted-preferences flag from SharedPreferencesModule as a Boolean binding, and
 * reads it anew on each get().
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;

public final class BooleanFactory implements Factory<Boolean> {
  private final SharedPreferencesModule module;

  public BooleanFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideBoolean(module);
  }

  public static BooleanFactory create(SharedPreferencesModule module) {
    return new BooleanFactory(module);
  }

  /**
   * No null check is needed because the method returns a primitive, which get() autoboxes into a
   * Boolean.
   */
  public static boolean provideBoolean(SharedPreferencesModule instance) {
    return instance.isEncryptedPrefsEnabled();
  }
}
