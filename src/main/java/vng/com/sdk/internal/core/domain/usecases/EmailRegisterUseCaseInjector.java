/*
 * Completes an EmailRegisterUseCase after construction by setting two members: the session
 * manager, through BaseUseCaseInjector.injectSessionManager, and the encrypted GameConfig
 * serializer, written straight into the use case's field. Both dependencies come from providers
 * held since construction, and injectMembers fetches each once per call, session manager first.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class EmailRegisterUseCaseInjector implements MembersInjector<EmailRegisterUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider;

  public EmailRegisterUseCaseInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.gameConfigSerializerProvider = gameConfigSerializerProvider;
  }

  public static MembersInjector<EmailRegisterUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigSerializerProvider) {
    return new EmailRegisterUseCaseInjector(sessionManagerProvider, gameConfigSerializerProvider);
  }

  @Override
  public void injectMembers(EmailRegisterUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectGameConfigSerializer(useCase, gameConfigSerializerProvider.get());
  }

  /**
   * Kept public and static so the serializer field can be set alone, without a session manager;
   * because it writes the field directly, gameConfigSerializer must stay visible to this package
   * rather than private.
   */
  public static void injectGameConfigSerializer(EmailRegisterUseCase useCase,
      EncryptedDataStoreSerializer<GameConfig> gameConfigSerializer) {
    useCase.gameConfigSerializer = gameConfigSerializer;
  }
}
