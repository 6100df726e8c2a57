/*
 * Builds AcnChecker objects for Dagger from two encrypted data-store serializers, one for
 * GameConfig and one for UserConfig. get asks both providers for a serializer and passes them to
 * newInstance, which calls the constructor, so each get call returns a new AcnChecker.
 */
package vng.com.sdk.internal.core.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class ConfigFactory implements Factory<AcnChecker> {
    private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

    private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

    public ConfigFactory(Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
                         Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
        this.gameConfigProvider = gameConfigProvider;
        this.userConfigProvider = userConfigProvider;
    }

    @Override
    public AcnChecker get() {
        // The game config provider is read before the user config provider, and no result is
        // cached, so two get calls return two separate checkers.
        return newInstance(gameConfigProvider.get(), userConfigProvider.get());
    }

    public static ConfigFactory create(
            Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
            Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
        return new ConfigFactory(gameConfigProvider, userConfigProvider);
    }

    /**
     * Static so an AcnChecker can be built from serializers the caller already has, without going
     * through providers.
     */
    public static AcnChecker newInstance(EncryptedDataStoreSerializer<GameConfig> gameConfig,
                                         EncryptedDataStoreSerializer<UserConfig> userConfig) {
        return new AcnChecker(gameConfig, userConfig);
    }
}
