/*
 * Builds PingMonitor objects from three providers: one for a latency configuration use case, one
 * for a latency tracking use case, and one for the GameInfo. get() pulls one value from each
 * provider and passes them to newInstance, which only calls the PingMonitor constructor. create()
 * is the static way to build the factory itself. The factory keeps nothing but the providers, so
 * whether repeated get() calls share dependencies depends entirely on the providers it was given.
 */
package vng.com.sdk.internal.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCase;

public final class CoreEntityFactory implements Factory<PingMonitor> {
  private final Provider<LatencyConfigUseCase> latencyConfigUseCaseProvider;

  private final Provider<LatencyTrackingUseCase> latencyTrackingUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public CoreEntityFactory(Provider<LatencyConfigUseCase> latencyConfigUseCaseProvider,
      Provider<LatencyTrackingUseCase> latencyTrackingUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.latencyConfigUseCaseProvider = latencyConfigUseCaseProvider;
    this.latencyTrackingUseCaseProvider = latencyTrackingUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public PingMonitor get() {
    // Java evaluates arguments left to right, so the config provider is asked first, then the
    // tracking provider, then GameInfo. Each call constructs a fresh PingMonitor.
    return newInstance(latencyConfigUseCaseProvider.get(), latencyTrackingUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static CoreEntityFactory create(Provider<LatencyConfigUseCase> latencyConfigUseCaseProvider,
      Provider<LatencyTrackingUseCase> latencyTrackingUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new CoreEntityFactory(latencyConfigUseCaseProvider, latencyTrackingUseCaseProvider, gameInfoProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a PingMonitor without going
   * through any provider.
   */
  public static PingMonitor newInstance(LatencyConfigUseCase latencyConfigUseCase,
      LatencyTrackingUseCase latencyTrackingUseCase, GameInfo gameInfo) {
    return new PingMonitor(latencyConfigUseCase, latencyTrackingUseCase, gameInfo);
  }
}
