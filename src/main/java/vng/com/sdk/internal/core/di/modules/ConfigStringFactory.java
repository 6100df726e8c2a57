/*
 * Provides a String binding equal to the app preference name returned by
 * SharedPreferencesModule.provideAppPrefName, and calls the module on every get().
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringFactory implements Factory<String> {
  private final SharedPreferencesModule module;

  public ConfigStringFactory(SharedPreferencesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigString(module);
  }

  public static ConfigStringFactory create(SharedPreferencesModule module) {
    return new ConfigStringFactory(module);
  }

  public static String provideConfigString(SharedPreferencesModule instance) {
    // A null name fails here with a NullPointerException instead of reaching the consumers of the
    // String binding.
    return Preconditions.checkNotNull(instance.provideAppPrefName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
