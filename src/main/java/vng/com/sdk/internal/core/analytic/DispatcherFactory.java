/*
 * Builds a tracker from the GameInfo and a tracking use case. get() asks both providers each time
 * and passes the results to newInstance, which runs the constructor with GameInfo first and the
 * use case second. create() is the static way to get the factory.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase;

public final class DispatcherFactory implements Factory<ApolloTracker> {
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Despite the name, this holds the ApolloTrackingUseCase provider. newInstance passes that value
   * to the tracker constructor as its second argument.
   */
  private final Provider<ApolloTrackingUseCase> dispatcherProvider;

  public DispatcherFactory(Provider<GameInfo> gameInfoProvider,
      Provider<ApolloTrackingUseCase> dispatcherProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ApolloTracker get() {
    // Each call asks both providers again and constructs a fresh tracker; the factory keeps no
    // result.
    return newInstance(gameInfoProvider.get(), dispatcherProvider.get());
  }

  public static DispatcherFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<ApolloTrackingUseCase> dispatcherProvider) {
    return new DispatcherFactory(gameInfoProvider, dispatcherProvider);
  }

  public static ApolloTracker newInstance(GameInfo gameInfo, ApolloTrackingUseCase dispatcher) {
    return new ApolloTracker(gameInfo, dispatcher);
  }
}
