/*
 * Creates a tracker on each get() from a dependency typed only as Object plus the GameInfo,
 * passing both to newInstance, which calls the constructor. Any object the first provider yields
 * is accepted here without a type check.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ObjectLoggerFactory implements Factory<FacebookTracker> {
  private final Provider<Object> objectProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public ObjectLoggerFactory(Provider<Object> objectProvider, Provider<GameInfo> gameInfoProvider) {
    this.objectProvider = objectProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public FacebookTracker get() {
    // Both providers are consulted again on every call. No tracker instance is kept by this
    // factory.
    return newInstance(objectProvider.get(), gameInfoProvider.get());
  }

  public static ObjectLoggerFactory create(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new ObjectLoggerFactory(objectProvider, gameInfoProvider);
  }

  public static FacebookTracker newInstance(Object object, GameInfo gameInfo) {
    return new FacebookTracker(object, gameInfo);
  }
}
