/*
 * Fills in four fields that a GameSocketClient reads after construction: an Android context, game
 * info, an OkHttp client and the encrypted game-config serializer. injectMembers fetches the first
 * three from their providers at once. It hands the last one over as a Lazy, so the serializer is
 * not obtained until the socket client first asks for it. The static setters write the fields
 * directly and can be called one at a time without an injector instance.
 */
package vng.com.sdk.internal.core.socket;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class SocketMembersInjector implements MembersInjector<GameSocketClient> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public SocketMembersInjector(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.httpClientProvider = httpClientProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  public static MembersInjector<GameSocketClient> create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new SocketMembersInjector(contextProvider, gameInfoProvider, httpClientProvider, gameConfigProvider);
  }

  @Override
  public void injectMembers(GameSocketClient instance) {
    injectContext(instance, contextProvider.get());
    injectGameInfo(instance, gameInfoProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    // DoubleCheck.lazy calls the provider at most once, on the first get of the returned Lazy, and
    // returns the cached value after that. A new wrapper is made for each injectMembers call, so
    // two clients do not share one cache.
    injectGameConfig(instance, DoubleCheck.lazy(gameConfigProvider));
  }

  public static void injectContext(GameSocketClient instance, Context context) {
    instance.context = context;
  }

  public static void injectGameInfo(GameSocketClient instance, GameInfo gameInfo) {
    instance.gameInfo = gameInfo;
  }

  public static void injectHttpClient(GameSocketClient instance, OkHttpClient client) {
    instance.client = client;
  }

  public static void injectGameConfig(GameSocketClient instance,
      Lazy<EncryptedDataStoreSerializer<GameConfig>> gameConfigLazy) {
    instance.gameConfigLazy = gameConfigLazy;
  }
}
