/*
 * Finishes a GameUserConfigUseCase by filling three members: the LoginSessionManager through
 * BaseUseCaseInjector.injectSessionManager, plus separate encrypted serializers for GameConfig and
 * UserConfig, each assigned straight to its field. The three providers are captured at
 * construction; injectMembers pulls one instance from each per call, in the order session manager,
 * game config, user config. The two static setters can also be called on their own to set a single
 * serializer.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class GameUserConfigInjector implements MembersInjector<GameUserConfigUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider;
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider;

  public GameUserConfigInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.gameConfigSerializerProvider = gameConfigSerializerProvider;
    this.userConfigSerializerProvider = userConfigSerializerProvider;
  }

  public static MembersInjector<GameUserConfigUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider) {
    return new GameUserConfigInjector(sessionManagerProvider, gameConfigSerializerProvider,
        userConfigSerializerProvider);
  }

  /**
   * Writes the field directly, so userConfigSerializer must remain accessible from this package; a
   * null argument simply leaves the field null.
   */
  public static void injectUserConfigSerializer(GameUserConfigUseCase useCase,
      EncryptedDataStoreSerializer<UserConfig> userConfigSerializer) {
    useCase.userConfigSerializer = userConfigSerializer;
  }

  @Override
  public void injectMembers(GameUserConfigUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectGameConfigSerializer(useCase, gameConfigSerializerProvider.get());
    injectUserConfigSerializer(useCase, userConfigSerializerProvider.get());
  }

  /**
   * Same direct assignment as the user-config setter; the two serializers have distinct types and
   * neither setter touches the other's field.
   */
  public static void injectGameConfigSerializer(GameUserConfigUseCase useCase,
      EncryptedDataStoreSerializer<GameConfig> gameConfigSerializer) {
    useCase.gameConfigSerializer = gameConfigSerializer;
  }
}
