/*
 * Dagger members injector that fills the gameConfig field of an existing PassWorker with a
 * GameConfig EncryptedDataStoreSerializer from its provider. Nothing here builds the worker, so
 * the worker must exist before injectMembers is called.
 */
package vng.com.sdk.internal.core.helper;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;

public final class PassWorkerInjector implements MembersInjector<PassWorker> {
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public PassWorkerInjector(Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<PassWorker> create(
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new PassWorkerInjector(gameConfigProvider);
  }

  @Override
  public void injectMembers(PassWorker instance) {
    injectGameConfig(instance, gameConfigProvider.get());
  }
  public static void injectGameConfig(PassWorker instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    // The field is assigned directly, which overwrites any serializer set earlier.
    instance.gameConfig = gameConfig;
  }
}
