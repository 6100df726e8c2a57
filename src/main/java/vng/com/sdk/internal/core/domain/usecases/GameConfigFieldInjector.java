/*
 * Despite its name, this injector serves EmailRecoveryUseCase, setting its session manager through
 * BaseUseCaseInjector.injectSessionManager and its encrypted GameConfig serializer by direct field
 * assignment. Providers for both are captured at construction, and injectMembers takes one of each
 * per call, session manager first.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class GameConfigFieldInjector implements MembersInjector<EmailRecoveryUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider;

  public GameConfigFieldInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.gameConfigSerializerProvider = gameConfigSerializerProvider;
  }

  public static MembersInjector<EmailRecoveryUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    return new GameConfigFieldInjector(sessionManagerProvider, gameConfigSerializerProvider);
  }

  @Override
  public void injectMembers(EmailRecoveryUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectGameConfigSerializer(useCase, gameConfigSerializerProvider.get());
  }

  /**
   * Public and static so only the serializer can be set when needed; the field is assigned
   * directly, so it must not be made private in EmailRecoveryUseCase.
   */
  public static void injectGameConfigSerializer(EmailRecoveryUseCase useCase,
      EncryptedDataStoreSerializer<GameConfig> gameConfigSerializer) {
    useCase.gameConfigSerializer = gameConfigSerializer;
  }
}
