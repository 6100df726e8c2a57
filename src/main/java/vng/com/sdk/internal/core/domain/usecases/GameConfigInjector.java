/*
 * Completes a GameConfigUseCase by setting its session manager, via
 * BaseUseCaseInjector.injectSessionManager, and its encrypted GameConfig serializer, written
 * straight to the field. Both providers are kept from construction; injectMembers draws one
 * instance from each per call, in that order.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class GameConfigInjector implements MembersInjector<GameConfigUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider;

  public GameConfigInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.gameConfigSerializerProvider = gameConfigSerializerProvider;
  }

  public static MembersInjector<GameConfigUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    return new GameConfigInjector(sessionManagerProvider, gameConfigSerializerProvider);
  }

  @Override
  public void injectMembers(GameConfigUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectGameConfigSerializer(useCase, gameConfigSerializerProvider.get());
  }

  /**
   * Sets the serializer alone, without a session manager; the direct assignment requires
   * gameConfigSerializer to stay visible within this package, and null is stored as is.
   */
  public static void injectGameConfigSerializer(GameConfigUseCase useCase,
      EncryptedDataStoreSerializer<GameConfig> gameConfigSerializer) {
    useCase.gameConfigSerializer = gameConfigSerializer;
  }
}
