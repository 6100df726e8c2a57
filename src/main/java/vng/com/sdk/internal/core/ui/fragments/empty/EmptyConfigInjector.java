/*
 * Sets the two encrypted config holders on an EmptyViewModel after construction. injectMembers
 * pulls one value from each provider and passes it to the static setters, game config first and
 * user config second; EmptyFactory calls the same static setters directly, so both construction
 * paths assign the fields the same way.
 */
package vng.com.sdk.internal.core.ui.fragments.empty;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class EmptyConfigInjector implements MembersInjector<EmptyViewModel> {
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolderProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolderProvider;

  public EmptyConfigInjector(
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolderProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolderProvider) {
    this.gameConfigHolderProvider = gameConfigHolderProvider;
    this.userConfigHolderProvider = userConfigHolderProvider;
  }

  public static MembersInjector<EmptyViewModel> create(
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolderProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolderProvider) {
    return new EmptyConfigInjector(gameConfigHolderProvider, userConfigHolderProvider);
  }

  @Override
  public void injectMembers(EmptyViewModel instance) {
    injectGameConfig(instance, gameConfigHolderProvider.get());
    injectUserConfig(instance, userConfigHolderProvider.get());
  }

  /**
   * Static so EmptyFactory can reuse it without an injector instance.
   */
  public static void injectGameConfig(EmptyViewModel instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfigHolder) {
    // Plain field write from this package, so the field on EmptyViewModel cannot be private.
    instance.gameConfigHolder = gameConfigHolder;
  }

  public static void injectUserConfig(EmptyViewModel instance,
      EncryptedDataStoreSerializer<UserConfig> userConfigHolder) {
    instance.userConfigHolder = userConfigHolder;
  }
}
