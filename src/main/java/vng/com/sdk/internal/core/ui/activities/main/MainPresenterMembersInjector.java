/*
 * Sets MainViewModel's one member-injected field, a Lazy wrapper around the encrypted game-config
 * serializer provider. MainPresenterFactory calls the static injectGameConfig directly after
 * construction, while injectMembers serves callers that already hold a view model. Both paths wrap
 * the provider with DoubleCheck, so the serializer is obtained on first use and then reused by
 * that view model.
 */
package vng.com.sdk.internal.core.ui.activities.main;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class MainPresenterMembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public MainPresenterMembersInjector(Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new MainPresenterMembersInjector(gameConfigProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    injectGameConfig(instance, DoubleCheck.lazy(gameConfigProvider));
  }

  public static void injectGameConfig(MainViewModel instance,
      Lazy<EncryptedDataStoreSerializer<GameConfig>> gameConfigLazy) {
    instance.gameConfigLazy = gameConfigLazy;
  }
}
