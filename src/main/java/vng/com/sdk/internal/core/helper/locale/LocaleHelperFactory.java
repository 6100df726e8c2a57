/*
 * Dagger factory for LocaleManager. The GameConfig serializer goes in through the constructor, and
 * the PlatformBridge is set afterwards through LocaleHelperInjector.injectPlatform, so get returns
 * a fully wired manager. newInstance does only the constructor step and leaves iPlatform for
 * separate injection.
 */
package vng.com.sdk.internal.core.helper.locale;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class LocaleHelperFactory implements Factory<LocaleManager> {
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<PlatformBridge> platformProvider;

  public LocaleHelperFactory(Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<PlatformBridge> platformProvider) {
    this.gameConfigProvider = gameConfigProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public LocaleManager get() {
    LocaleManager instance = new LocaleManager(gameConfigProvider.get());
    // This has to follow construction, because the iPlatform field can only be set once an
    // instance exists.
    LocaleHelperInjector.injectPlatform(instance, platformProvider.get());
    return instance;
  }

  public static LocaleHelperFactory create(
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<PlatformBridge> platformProvider) {
    return new LocaleHelperFactory(gameConfigProvider, platformProvider);
  }

  /** Proxies {@link LocaleManager#LocaleManager}. */
  public static LocaleManager newInstance(EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    return new LocaleManager(gameConfig);
  }
}
