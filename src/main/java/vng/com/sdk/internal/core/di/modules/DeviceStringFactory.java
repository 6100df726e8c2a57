/*
 * Provides a String binding taken from SecurityModule.getKeyAlias, read from the module again on
 * each get().
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceStringFactory implements Factory<String> {
  private final SecurityModule module;

  public DeviceStringFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDeviceString(module);
  }

  public static DeviceStringFactory create(SecurityModule module) {
    return new DeviceStringFactory(module);
  }

  public static String provideDeviceString(SecurityModule instance) {
    // Throws a NullPointerException with the shown message when getKeyAlias returns null, so the
    // String binding never yields null.
    return Preconditions.checkNotNull(instance.getKeyAlias(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
