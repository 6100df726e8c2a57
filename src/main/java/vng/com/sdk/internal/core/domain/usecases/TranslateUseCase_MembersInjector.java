/*
 * Sets two dependencies on an existing TranslateUseCase. The session manager is stored through
 * UseCaseModelInjector.setModel, and the GameConfig serializer is stored through injectGameConfig.
 * injectMembers takes them from their providers in that order.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class TranslateUseCase_MembersInjector implements MembersInjector<TranslateUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public TranslateUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.modelProvider = modelProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<TranslateUseCase> create(Provider<LoginSessionManager> modelProvider, Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.TranslateUseCase_MembersInjector(modelProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(TranslateUseCase instance) {
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
    // The serializer provider is read only after the session manager has been set.
    injectGameConfig(instance, gameConfigProvider.get());
  }

  /**
   * Assigns the gameConfig field directly; repeated calls replace the previous serializer.
   */
  public static void injectGameConfig(TranslateUseCase instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
