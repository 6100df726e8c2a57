/*
 * Assembles the GameInfo binding from four resolved inputs: a Context, an
 * EncryptedDataStoreSerializer for GameConfig, a LocaleManager and a String. get() pulls each
 * input from its provider in that order and passes them to GameInfoModule.provideGameInfo. The
 * static method rejects a null GameInfo with a NullPointerException.
 */
package vng.com.sdk.internal.core.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleManager;

public final class GameInfoFactory implements Factory<GameInfo> {
  private final GameInfoModule module;

  private final Provider<Context> contextProvider;

  /**
   * Typed to GameConfig, so only a serializer for that model fits this slot.
   */
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> encryptedDataStoreSerializerProvider;

  private final Provider<LocaleManager> localeHelperProvider;

  /**
   * Only the wiring in create() sets which String this input receives, because the type alone
   * cannot tell it apart from other String bindings.
   */
  private final Provider<String> stringProvider;

  public GameInfoFactory(GameInfoModule module, Provider<Context> contextProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> encryptedDataStoreSerializerProvider,
      Provider<LocaleManager> localeHelperProvider, Provider<String> stringProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedDataStoreSerializerProvider = encryptedDataStoreSerializerProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public GameInfo get() {
    // Java evaluates the arguments left to right, so an exception from an earlier provider stops
    // the later providers from being resolved.
    return provideGameInfo(module, contextProvider.get(), encryptedDataStoreSerializerProvider.get(), localeHelperProvider.get(), stringProvider.get());
  }

  public static GameInfoFactory create(GameInfoModule module, Provider<Context> contextProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> encryptedDataStoreSerializerProvider,
      Provider<LocaleManager> localeHelperProvider, Provider<String> stringProvider) {
    return new GameInfoFactory(module, contextProvider, encryptedDataStoreSerializerProvider, localeHelperProvider, stringProvider);
  }

  public static GameInfo provideGameInfo(GameInfoModule instance, Context context,
      EncryptedDataStoreSerializer<GameConfig> serializer, LocaleManager localeHelper, String value) {
    return Preconditions.checkNotNull(instance.provideGameInfo(context, serializer, localeHelper, value),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
