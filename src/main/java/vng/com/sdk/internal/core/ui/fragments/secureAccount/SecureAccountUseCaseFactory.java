/*
 * Builds a ZingSecureAccountViewModel for Dagger from three providers: the encrypted UserConfig
 * store, the GameInfo and the SecureAccountUseCase. create only wraps the providers. get reads one
 * value from each and forwards them to newInstance, which can also be called directly with
 * ready-made dependencies. The inputs and their order match SecureAccountPresenterFactory; only
 * the view model type differs.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class SecureAccountUseCaseFactory implements Factory<ZingSecureAccountViewModel> {
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureAccountUseCase> useCaseProvider;

  public SecureAccountUseCaseFactory(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase> useCaseProvider) {
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ZingSecureAccountViewModel get() {
    // The providers are resolved per call, never at construction, so a factory can be created
    // before its dependencies are ready.
    return newInstance(userConfigProvider.get(), gameInfoProvider.get(), useCaseProvider.get());
  }

  public static SecureAccountUseCaseFactory create(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase> useCaseProvider) {
    return new SecureAccountUseCaseFactory(userConfigProvider, gameInfoProvider, useCaseProvider);
  }

  /**
   * Single place that calls the view model constructor, with the arguments in order: store, game
   * info, use case.
   */
  public static ZingSecureAccountViewModel newInstance(
      EncryptedDataStoreSerializer<UserConfig> userConfigStore, GameInfo gameInfo,
      SecureAccountUseCase useCase) {
    return new ZingSecureAccountViewModel(userConfigStore, gameInfo, useCase);
  }
}
