/*
 * Produces an ad-revenue tracker from an Android Context and the GameInfo. get() reads both
 * providers on every call and passes the pair to newInstance, which just runs the constructor, so
 * no two get() calls return the same tracker object.
 */
package vng.com.sdk.internal.core.analytic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ContextInfoFactory implements Factory<AppsFlyerAdRevenueTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public ContextInfoFactory(Provider<Context> contextProvider, Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AppsFlyerAdRevenueTracker get() {
    // Context is read first, then GameInfo, since arguments are evaluated left to right.
    return newInstance(contextProvider.get(), gameInfoProvider.get());
  }

  public static ContextInfoFactory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new ContextInfoFactory(contextProvider, gameInfoProvider);
  }

  public static AppsFlyerAdRevenueTracker newInstance(Context context, GameInfo gameInfo) {
    return new AppsFlyerAdRevenueTracker(context, gameInfo);
  }
}
