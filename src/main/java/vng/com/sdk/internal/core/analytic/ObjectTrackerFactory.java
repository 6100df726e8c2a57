/*
 * Produces a tracker from an Object-typed dependency and the GameInfo. get() takes one value from
 * each provider and hands them to newInstance, which only runs the constructor. Because the first
 * input is declared as Object, any value is accepted here.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;

public final class ObjectTrackerFactory implements Factory<FirebaseTracker> {
  private final Provider<Object> objectProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public ObjectTrackerFactory(Provider<Object> objectProvider, Provider<GameInfo> gameInfoProvider) {
    this.objectProvider = objectProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public FirebaseTracker get() {
    // Arguments are read left to right, Object first, and each call returns a newly constructed
    // tracker.
    return newInstance(objectProvider.get(), gameInfoProvider.get());
  }

  public static ObjectTrackerFactory create(Provider<Object> objectProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new ObjectTrackerFactory(objectProvider, gameInfoProvider);
  }

  public static FirebaseTracker newInstance(Object object, GameInfo gameInfo) {
    return new FirebaseTracker(object, gameInfo);
  }
}
