/*
 * Builds a PassTracker from the GameInfo, a PassLogUseCase and an encrypted serializer for
 * TrackingConfig. get() reads the three providers in that order and passes the results to
 * newInstance, which runs the constructor. The same serializer type also reaches SdkCore, through
 * CoreMembersInjector's trackingConfigProvider, so both parts of the code work with TrackingConfig
 * through this serializer type.
 */
package vng.com.sdk.internal.core.analytic;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class TrackingFactory implements Factory<PassTracker> {
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<PassLogUseCase> passLogUseCaseProvider;

  /**
   * Named entityProvider, but it supplies the EncryptedDataStoreSerializer for TrackingConfig, the
   * third constructor argument of PassTracker.
   */
  private final Provider<EncryptedDataStoreSerializer<TrackingConfig>> entityProvider;

  public TrackingFactory(Provider<GameInfo> gameInfoProvider,
      Provider<PassLogUseCase> passLogUseCaseProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> entityProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.passLogUseCaseProvider = passLogUseCaseProvider;
    this.entityProvider = entityProvider;
  }

  @Override
  public PassTracker get() {
    // Three provider calls per tracker, made left to right. The factory caches nothing, so each
    // call constructs a new PassTracker.
    return newInstance(gameInfoProvider.get(), passLogUseCaseProvider.get(), entityProvider.get());
  }

  public static TrackingFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<PassLogUseCase> passLogUseCaseProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> entityProvider) {
    return new TrackingFactory(gameInfoProvider, passLogUseCaseProvider, entityProvider);
  }

  /**
   * Lets a caller that already holds the GameInfo, the log use case and the serializer build a
   * PassTracker without providers.
   */
  public static PassTracker newInstance(GameInfo gameInfo, PassLogUseCase passLogUseCase,
      EncryptedDataStoreSerializer<TrackingConfig> entity) {
    return new PassTracker(gameInfo, passLogUseCase, entity);
  }
}
