/*
 * Builds the EncryptedDataStoreSerializer for GameConfig by handing a Context and a StreamCipher,
 * both pulled from injected providers, to SdkConfigModule.provideGameConfigStore. get resolves the
 * two dependencies and forwards them with the module to the static provideGameConfig, which turns
 * a null store into a NullPointerException. Callers that already hold a context and cipher can
 * call provideGameConfig directly and skip the providers.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.security.StreamCipher;

public final class GameConfigFactory implements Factory<EncryptedDataStoreSerializer<GameConfig>> {
  private final SdkConfigModule module;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<StreamCipher> securityProvider;

  public GameConfigFactory(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
  }

  @Override
  public EncryptedDataStoreSerializer<GameConfig> get() {
    // Java evaluates arguments left to right, so the context provider is asked before the cipher
    // provider. Nothing is cached, so each call re-resolves both.
    return provideGameConfig(module, contextProvider.get(), securityProvider.get());
  }

  public static GameConfigFactory create(
      SdkConfigModule module,
      javax.inject.Provider<android.content.Context> contextProvider,
      Provider<StreamCipher> securityProvider) {
    return new GameConfigFactory(module, contextProvider, securityProvider);
  }

  public static EncryptedDataStoreSerializer<GameConfig> provideGameConfig(
      SdkConfigModule instance, Context context, StreamCipher gameSecure) {
    // Fails fast with this message if the module returns null, rather than injecting a null store.
    return Preconditions.checkNotNull(
        instance.provideGameConfigStore(context, gameSecure),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
