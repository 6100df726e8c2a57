/*
 * Supplies a String from IronSourceModule.provideIronSourceConfigFile and throws
 * NullPointerException if it is null. The provider takes no other dependencies, so get just passes
 * the stored module to providePlatformString.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformStringFactory implements Factory<String> {
  private final IronSourceModule module;

  public PlatformStringFactory(IronSourceModule module) {
    this.module = module;
  }

  public static String providePlatformString(IronSourceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIronSourceConfigFile(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return providePlatformString(module);
  }

  public static PlatformStringFactory create(IronSourceModule module) {
    return new PlatformStringFactory(module);
  }
}
