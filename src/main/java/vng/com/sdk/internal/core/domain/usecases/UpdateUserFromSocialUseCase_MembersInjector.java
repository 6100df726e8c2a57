/*
 * Injects three members into an UpdateUserFromSocialUseCase that already exists. injectMembers
 * first stores the LoginSessionManager through the shared setModel. It then stores the GameConfig
 * serializer and the UserConfig serializer through the two static methods below. Each value comes
 * from its own provider, read once per call in that order.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class UpdateUserFromSocialUseCase_MembersInjector implements MembersInjector<UpdateUserFromSocialUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  /**
   * Supplies the UserConfig serializer, the member this use case has beyond the other GameConfig
   * injectors here.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public UpdateUserFromSocialUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.modelProvider = modelProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.userConfigProvider = userConfigProvider;
  }

  public static MembersInjector<UpdateUserFromSocialUseCase> create(Provider<LoginSessionManager> modelProvider, Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider, Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.UpdateUserFromSocialUseCase_MembersInjector(modelProvider, gameConfigProvider, userConfigProvider);
  }

  @Override
  public void injectMembers(UpdateUserFromSocialUseCase instance) {
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
    // Comes last; if an earlier provider throws, the fields set before it stay set and this one is
    // not.
    injectUserConfig(instance, userConfigProvider.get());
  }

  /**
   * Despite its name, the target field gameConfigProvider holds the serializer itself, not a
   * Provider, so the value is ready to use without a get() call.
   */
  public static void injectGameConfig(UpdateUserFromSocialUseCase instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfigProvider) {
    instance.gameConfigProvider = gameConfigProvider;
  }

  /**
   * Like injectGameConfig, this writes a field named ...Provider that holds the UserConfig
   * serializer directly; the field must be reachable from this package.
   */
  public static void injectUserConfig(UpdateUserFromSocialUseCase instance,
      EncryptedDataStoreSerializer<UserConfig> userConfigProvider) {
    instance.userConfigProvider = userConfigProvider;
  }
}
