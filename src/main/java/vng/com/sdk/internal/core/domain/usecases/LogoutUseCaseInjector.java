/*
 * Finishes a LogoutUseCase by setting its session manager, via
 * BaseUseCaseInjector.injectSessionManager, and its encrypted GameConfig serializer, by direct
 * field assignment. Both providers are kept from construction; injectMembers draws one instance
 * from each per call, session manager before serializer.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class LogoutUseCaseInjector implements MembersInjector<LogoutUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider;

  public LogoutUseCaseInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.gameConfigSerializerProvider = gameConfigSerializerProvider;
  }

  public static MembersInjector<LogoutUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    return new LogoutUseCaseInjector(sessionManagerProvider, gameConfigSerializerProvider);
  }

  @Override
  public void injectMembers(LogoutUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectGameConfigSerializer(useCase, gameConfigSerializerProvider.get());
  }

  /**
   * Static so the serializer alone can be set; because the field is written directly, it must stay
   * visible within this package, and null is stored unchanged.
   */
  public static void injectGameConfigSerializer(LogoutUseCase useCase,
      EncryptedDataStoreSerializer<GameConfig> gameConfigSerializer) {
    useCase.gameConfigSerializer = gameConfigSerializer;
  }
}
