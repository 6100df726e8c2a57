/*
 * Injects two members into a SubmitTrackingUseCase that already exists. The LoginSessionManager
 * goes through the shared setModel into logFlowRUID. An EncryptedDataStoreSerializer of GameConfig
 * goes through injectGameConfig into the gameConfig field. Both come from providers in that order
 * on each injectMembers call.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class SubmitTrackingUseCase_MembersInjector implements MembersInjector<SubmitTrackingUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public SubmitTrackingUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.modelProvider = modelProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<SubmitTrackingUseCase> create(Provider<LoginSessionManager> modelProvider, Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase_MembersInjector(modelProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(SubmitTrackingUseCase instance) {
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
    // Comes second, so if the GameConfig serializer provider throws, the session manager has
    // already been stored.
    injectGameConfig(instance, gameConfigProvider.get());
  }

  /**
   * Static so a component can set the serializer without this injector; it needs gameConfig to be
   * visible in this package.
   */
  public static void injectGameConfig(SubmitTrackingUseCase instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
