/*
 * Derives a String binding from a GameInfo by resolving the GameInfo provider and passing the
 * value to GameInfoModule.provideGameId.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class GameInfoNameFactory implements Factory<String> {
  private final GameInfoModule module;

  private final Provider<GameInfo> gameInfoProvider;

  public GameInfoNameFactory(GameInfoModule module, Provider<GameInfo> gameInfoProvider) {
    this.module = module;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public String get() {
    return provideGameInfoName(module, gameInfoProvider.get());
  }

  public static GameInfoNameFactory create(GameInfoModule module,
      Provider<GameInfo> gameInfoProvider) {
    return new GameInfoNameFactory(module, gameInfoProvider);
  }

  public static String provideGameInfoName(GameInfoModule instance, GameInfo gameInfo) {
    // The value comes from provideGameId, and a null return throws a NullPointerException with the
    // shown message. get() resolves the GameInfo anew before each call to this method.
    return Preconditions.checkNotNull(instance.provideGameId(gameInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
