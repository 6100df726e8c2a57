/*
 * Finishes a UserConfigUseCase by setting its session manager, via
 * BaseUseCaseInjector.injectSessionManager, and its encrypted UserConfig serializer, by direct
 * field assignment. The two providers are held from construction, and each injectMembers call
 * takes one instance from each, session manager first.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class UserConfigFieldInjector implements MembersInjector<UserConfigUseCase> {
  private final Provider<LoginSessionManager> sessionManagerProvider;
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider;

  public UserConfigFieldInjector(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.userConfigSerializerProvider = userConfigSerializerProvider;
  }

  public static MembersInjector<UserConfigUseCase> create(
      Provider<LoginSessionManager> sessionManagerProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigSerializerProvider) {
    return new UserConfigFieldInjector(sessionManagerProvider, userConfigSerializerProvider);
  }

  @Override
  public void injectMembers(UserConfigUseCase useCase) {
    BaseUseCaseInjector.injectSessionManager(useCase, sessionManagerProvider.get());
    injectUserConfigSerializer(useCase, userConfigSerializerProvider.get());
  }

  /**
   * Can set the serializer without touching the session manager; the direct write means
   * userConfigSerializer must remain non-private and reachable from this package, and null is
   * stored as is.
   */
  public static void injectUserConfigSerializer(UserConfigUseCase useCase,
      EncryptedDataStoreSerializer<UserConfig> userConfigSerializer) {
    useCase.userConfigSerializer = userConfigSerializer;
  }
}
