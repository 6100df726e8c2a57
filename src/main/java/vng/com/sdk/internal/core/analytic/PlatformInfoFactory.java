/*
 * Builds a tracker from a PlatformBridge and the GameInfo. get() reads both providers each time
 * and passes them to newInstance, which calls the tracker constructor with the bridge first.
 * create() builds the factory from the two providers, and no state beyond them is kept.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.platform.PlatformBridge;

public final class PlatformInfoFactory implements Factory<GgAnalyticsTracker> {
  private final Provider<PlatformBridge> platformProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public PlatformInfoFactory(Provider<PlatformBridge> platformProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.platformProvider = platformProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public GgAnalyticsTracker get() {
    // The PlatformBridge provider is asked before GameInfo. If it throws, GameInfo is never
    // requested and no tracker is made.
    return newInstance(platformProvider.get(), gameInfoProvider.get());
  }

  public static PlatformInfoFactory create(Provider<PlatformBridge> platformProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new PlatformInfoFactory(platformProvider, gameInfoProvider);
  }

  public static GgAnalyticsTracker newInstance(PlatformBridge platform, GameInfo gameInfo) {
    return new GgAnalyticsTracker(platform, gameInfo);
  }
}
