/*
 * Builds a tracker from an untyped Object dependency and the GameInfo, reading both providers on
 * every get() call and constructing through newInstance. The first dependency is declared as
 * Object, so nothing here checks what kind of value the provider supplies.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ObjectInfoFactory implements Factory<CleverTapTracker> {
  private final Provider<Object> objectProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public ObjectInfoFactory(Provider<Object> objectProvider, Provider<GameInfo> gameInfoProvider) {
    this.objectProvider = objectProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public CleverTapTracker get() {
    // The Object provider is asked before GameInfo, and a new tracker is built each time.
    return newInstance(objectProvider.get(), gameInfoProvider.get());
  }

  public static ObjectInfoFactory create(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new ObjectInfoFactory(objectProvider, gameInfoProvider);
  }

  public static CleverTapTracker newInstance(Object object, GameInfo gameInfo) {
    return new CleverTapTracker(object, gameInfo);
  }
}
