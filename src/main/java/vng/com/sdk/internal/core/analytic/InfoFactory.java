/*
 * Makes a new tracker from the GameInfo alone. get() reads the single provider each time, and
 * newInstance runs the constructor.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class InfoFactory implements Factory<ThinkingDataTracker> {
  private final Provider<GameInfo> gameInfoProvider;

  public InfoFactory(Provider<GameInfo> gameInfoProvider) {
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public ThinkingDataTracker get() {
    // Two get() calls give two tracker objects. They may still share one GameInfo if the provider
    // returns the same instance.
    return newInstance(gameInfoProvider.get());
  }

  public static InfoFactory create(Provider<GameInfo> gameInfoProvider) {
    return new InfoFactory(gameInfoProvider);
  }

  public static ThinkingDataTracker newInstance(GameInfo gameInfo) {
    return new ThinkingDataTracker(gameInfo);
  }
}
