/*
 * Injects two dependencies into an existing CreateOrderUseCase. The LoginSessionManager is stored
 * through the shared UseCaseModelInjector.setModel, and an EncryptedDataStoreSerializer of
 * GameConfig is stored by injectGameConfig below. injectMembers takes each one from its provider
 * in that order.
 */
package vng.com.sdk.internal.core.domain.usecases;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class CreateOrderUseCase_MembersInjector implements MembersInjector<CreateOrderUseCase> {
  private final Provider<LoginSessionManager> modelProvider;

  /**
   * Yields the serializer object itself, which is stored as is, not as a provider.
   */
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public CreateOrderUseCase_MembersInjector(Provider<LoginSessionManager> modelProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.modelProvider = modelProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<CreateOrderUseCase> create(Provider<LoginSessionManager> modelProvider, Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new vng.com.sdk.internal.core.domain.usecases.CreateOrderUseCase_MembersInjector(modelProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(CreateOrderUseCase instance) {
    vng.com.sdk.internal.core.domain.usecases.UseCaseModelInjector.setModel(instance, modelProvider.get());
    // Runs after the session manager step; both values come from get() calls made during this
    // injection.
    injectGameConfig(instance, gameConfigProvider.get());
  }

  /**
   * Writes gameConfig directly, so that field must stay reachable from this package.
   */
  public static void injectGameConfig(CreateOrderUseCase instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }
}
