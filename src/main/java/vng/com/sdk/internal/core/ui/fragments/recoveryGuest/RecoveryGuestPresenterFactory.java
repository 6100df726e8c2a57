/*
 * Builds RecoveryGuestPresenter objects from a RecoveryGuestUseCase, game info and a user config
 * serializer. Each get() asks the three providers for values in that order and passes them to
 * newInstance, which forwards them to the presenter's constructor. No presenter is kept, so every
 * call yields a new one.
 */
package vng.com.sdk.internal.core.ui.fragments.recoveryGuest;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class RecoveryGuestPresenterFactory implements Factory<RecoveryGuestPresenter> {
  private final Provider<RecoveryGuestUseCase> useCaseProvider;
  private final Provider<GameInfo> gameInfoProvider;
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public RecoveryGuestPresenterFactory(Provider<RecoveryGuestUseCase> zingIDRecoveryUseCase,
                                       Provider<GameInfo> gameInfoProvider,
                                       Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.useCaseProvider = zingIDRecoveryUseCase;
    this.gameInfoProvider = gameInfoProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public RecoveryGuestPresenter get() {
    // The order only decides which provider runs first. Because the parameter types are distinct,
    // a reordering that did not match newInstance would not compile.
    return newInstance(useCaseProvider.get(), gameInfoProvider.get(), userConfigProvider.get());
  }

  public static RecoveryGuestPresenterFactory create(Provider<RecoveryGuestUseCase> useCaseProvider,
                                                     Provider<GameInfo> gameInfoProvider,
                                                     Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new RecoveryGuestPresenterFactory(useCaseProvider, gameInfoProvider, userConfigProvider);
  }

  /**
   * Game info comes before the serializer here, the reverse of
   * ProtectGuestPresenterFactory.newInstance. Call sites copied between the two need their
   * arguments reordered.
   */
  public static RecoveryGuestPresenter newInstance(RecoveryGuestUseCase useCase,
                                                   GameInfo gameInfo,
                                                   EncryptedDataStoreSerializer<UserConfig> userConfigSerializer) {
    return new RecoveryGuestPresenter(useCase, gameInfo, userConfigSerializer);
  }
}
