/*
 * Builds GameSession objects for Dagger from a GameInfo and an encrypted UserConfig serializer.
 * get reads both providers and passes the results to newInstance, which calls the GameSession
 * constructor, so each get call returns a new session object.
 */
package vng.com.sdk.internal.core.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class GameSessionFactory implements Factory<GameSession> {
    private final Provider<GameInfo> gameInfoProvider;

    private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

    public GameSessionFactory(Provider<GameInfo> gameInfoProvider,
                              Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
        this.gameInfoProvider = gameInfoProvider;
        this.userConfigProvider = userConfigProvider;
    }

    @Override
    public GameSession get() {
        // GameInfo is requested before the serializer, and nothing is cached here, so two get
        // calls produce two separate GameSession instances.
        return newInstance(gameInfoProvider.get(), userConfigProvider.get());
    }

    public static GameSessionFactory create(Provider<GameInfo> gameInfoProvider,
                                            Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
        return new GameSessionFactory(gameInfoProvider, userConfigProvider);
    }

    /**
     * Static so callers can build a session from a GameInfo and serializer they already have,
     * without providers.
     */
    public static GameSession newInstance(GameInfo gameInfo,
                                          EncryptedDataStoreSerializer<UserConfig> userConfig) {
        return new GameSession(gameInfo, userConfig);
    }
}
