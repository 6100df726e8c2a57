/*
 * Builds a BootLocalSource through RemoteModule.provideBootLocalSource, passing it an
 * EncryptedDataStoreSerializer for GameConfig. The serializer comes from a Provider that is
 * resolved on each get(), before the module method runs. The module's result is rejected with a
 * NullPointerException carrying the quoted message if it is null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.domain.local.BootLocalSource;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class ProvideBootLocalSourceFactory implements Factory<BootLocalSource> {
  private final RemoteModule module;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public ProvideBootLocalSourceFactory(RemoteModule module,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.module = module;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public BootLocalSource get() {
    // The serializer is obtained first, because arguments are evaluated before the call. If its
    // provider throws, the module method is never reached.
    return provideBootLocalSource(module, gameConfigProvider.get());
  }

  public static ProvideBootLocalSourceFactory create(RemoteModule module,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new ProvideBootLocalSourceFactory(module, gameConfigProvider);
  }

  public static BootLocalSource provideBootLocalSource(RemoteModule instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    return Preconditions.checkNotNull(instance.provideBootLocalSource(gameConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
