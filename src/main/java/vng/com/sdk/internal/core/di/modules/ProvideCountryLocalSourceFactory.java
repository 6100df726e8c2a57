/*
 * Produces a CountryLocalSource from RemoteModule.provideCountryLocalSource, passing it an
 * EncryptedDataStoreSerializer for GameConfig, the same serializer type the boot local source
 * factory takes. get() resolves the serializer provider first, then calls the static helper, which
 * runs the module method and rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.local.CountryLocalSource;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class ProvideCountryLocalSourceFactory implements Factory<CountryLocalSource> {
  private final RemoteModule module;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public ProvideCountryLocalSourceFactory(RemoteModule module,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.module = module;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public CountryLocalSource get() {
    return provideCountryLocalSource(module, gameConfigProvider.get());
  }

  public static ProvideCountryLocalSourceFactory create(RemoteModule module,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new ProvideCountryLocalSourceFactory(module, gameConfigProvider);
  }

  public static CountryLocalSource provideCountryLocalSource(RemoteModule instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    // The module receives the serializer exactly as given. A null result throws a
    // NullPointerException with the quoted message rather than being returned.
    return Preconditions.checkNotNull(instance.provideCountryLocalSource(gameConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
