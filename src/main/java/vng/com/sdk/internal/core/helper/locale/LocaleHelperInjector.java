/*
 * Dagger members injector that assigns a PlatformBridge from its provider to the iPlatform field
 * of an existing LocaleManager. The static injectPlatform setter is also reused by
 * LocaleHelperFactory after construction.
 */
package vng.com.sdk.internal.core.helper.locale;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class LocaleHelperInjector implements MembersInjector<LocaleManager> {
  private final Provider<PlatformBridge> platformProvider;

  public LocaleHelperInjector(Provider<PlatformBridge> platformProvider) {
    this.platformProvider = platformProvider;
  }

  public static MembersInjector<LocaleManager> create(Provider<PlatformBridge> platformProvider) {
    return new LocaleHelperInjector(platformProvider);
  }

  @Override
  public void injectMembers(LocaleManager instance) {
    injectPlatform(instance, platformProvider.get());
  }
  public static void injectPlatform(LocaleManager instance, PlatformBridge platform) {
    // This is a plain field write with no null check, so a null bridge is stored as it is.
    instance.iPlatform = platform;
  }
}
