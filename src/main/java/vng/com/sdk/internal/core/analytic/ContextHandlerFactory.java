/*
 * Creates one tracker per get() call from an Android Context and the GameInfo, each taken from its
 * provider at that moment. newInstance holds only the constructor call, and create() builds the
 * factory from the two providers.
 */
package vng.com.sdk.internal.core.analytic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ContextHandlerFactory implements Factory<AppsFlyerTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public ContextHandlerFactory(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.contextProvider = contextProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public AppsFlyerTracker get() {
    // The Context provider is asked before the GameInfo provider. Nothing is cached, so every call
    // yields a new tracker.
    return newInstance(contextProvider.get(), gameInfoProvider.get());
  }

  public static ContextHandlerFactory create(Provider<Context> contextProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new ContextHandlerFactory(contextProvider, gameInfoProvider);
  }

  public static AppsFlyerTracker newInstance(Context context, GameInfo gameInfo) {
    return new AppsFlyerTracker(context, gameInfo);
  }
}
