/*
 * Supplies a String from SdkConfigModule.provideLogName and throws NullPointerException if that
 * method returns null. get delegates to the static provideConfigString with the module held since
 * construction, and it re-invokes the module on every call.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringFactory2 implements Factory<String> {
  private final SdkConfigModule module;

  public ConfigStringFactory2(SdkConfigModule module) {
    this.module = module;
  }

  public static String provideConfigString(SdkConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLogName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideConfigString(module);
  }

  public static ConfigStringFactory2 create(SdkConfigModule module) {
    return new ConfigStringFactory2(module);
  }
}
