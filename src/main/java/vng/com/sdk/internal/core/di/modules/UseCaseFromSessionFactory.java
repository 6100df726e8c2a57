/*
 * Assembles a LoginSuccessUseCase from UseCaseModule out of six inputs: GameInfo, a UserConfig
 * serializer, a SubmitTrackingUseCase, a SendLogUseCase, an ActivityTracker and a GameConfig
 * serializer. Each input is held as a Provider and resolved only when get() runs, in the
 * constructor's order. The resolved values go to provideUseCase, which calls the module and
 * rejects a null result. The static create() and provideUseCase() mirror the constructor and
 * get(), for callers that hold Providers or plain values.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCase;
import vng.com.sdk.internal.core.helper.ActivityTracker;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class UseCaseFromSessionFactory implements Factory<LoginSuccessUseCase> {
  private final UseCaseModule module;

  private final Provider<GameInfo> gameInfo;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolder;

  /**
   * Yields a SubmitTrackingUseCase, which reaches the module as the validateSession argument.
   */
  private final Provider<SubmitTrackingUseCase> validateSessionProvider;

  /**
   * Yields a SendLogUseCase, which reaches the module as the getSession argument.
   */
  private final Provider<SendLogUseCase> getSessionProvider;

  private final Provider<ActivityTracker> trackerProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolder;

  public UseCaseFromSessionFactory(UseCaseModule module, Provider<GameInfo> gameInfo,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolder,
      Provider<SubmitTrackingUseCase> validateSessionProvider,
      Provider<SendLogUseCase> getSessionProvider, Provider<ActivityTracker> trackerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolder) {
    this.module = module;
    this.gameInfo = gameInfo;
    this.userConfigHolder = userConfigHolder;
    this.validateSessionProvider = validateSessionProvider;
    this.getSessionProvider = getSessionProvider;
    this.trackerProvider = trackerProvider;
    this.gameConfigHolder = gameConfigHolder;
  }

  @Override
  public LoginSuccessUseCase get() {
    // Java evaluates these six get() calls left to right, so if one Provider throws, the later
    // ones are never resolved and the module is not called. The values must stay in
    // provideUseCase's parameter order.
    return provideUseCase(module, gameInfo.get(), userConfigHolder.get(), validateSessionProvider.get(), getSessionProvider.get(), trackerProvider.get(), gameConfigHolder.get());
  }

  public static UseCaseFromSessionFactory create(UseCaseModule module,
      Provider<GameInfo> gameInfo,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolder,
      Provider<SubmitTrackingUseCase> validateSessionProvider,
      Provider<SendLogUseCase> getSessionProvider, Provider<ActivityTracker> trackerProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolder) {
    return new UseCaseFromSessionFactory(module, gameInfo, userConfigHolder, validateSessionProvider, getSessionProvider, trackerProvider, gameConfigHolder);
  }

  public static LoginSuccessUseCase provideUseCase(UseCaseModule instance, GameInfo gameInfo,
      EncryptedDataStoreSerializer<UserConfig> userConfigHolder,
      SubmitTrackingUseCase validateSession, SendLogUseCase getSession,
      ActivityTracker tracker, EncryptedDataStoreSerializer<GameConfig> gameConfigHolder) {
    return Preconditions.checkNotNull(instance.provideUserSessionUseCase(gameInfo, userConfigHolder, validateSession, getSession, tracker, gameConfigHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
