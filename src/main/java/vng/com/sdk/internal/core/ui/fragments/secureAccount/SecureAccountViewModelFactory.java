/*
 * Builds a SecureAccountStateViewModel for Dagger from four providers: GameInfo, an init
 * secure-account use case, an invalidate secure-account use case and the encrypted UserConfig
 * store. create stores the providers. get resolves each one in turn and passes the results to
 * newInstance. Unlike the other two view model factories in this package, the store comes last
 * here, so callers of newInstance must follow this order.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseBase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseBase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class SecureAccountViewModelFactory implements Factory<SecureAccountStateViewModel> {
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Supplies the InitSecureAccountUseCaseBase that is passed as the second constructor argument.
   */
  private final Provider<InitSecureAccountUseCaseBase> interactorProvider;

  /**
   * Supplies the InvalidateSecureAccountUseCaseBase that is passed as the third constructor
   * argument.
   */
  private final Provider<InvalidateSecureAccountUseCaseBase> secondUseCaseProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  public SecureAccountViewModelFactory(Provider<GameInfo> gameInfoProvider,
      Provider<InitSecureAccountUseCaseBase> interactorProvider,
      Provider<InvalidateSecureAccountUseCaseBase> secondUseCaseProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.interactorProvider = interactorProvider;
    this.secondUseCaseProvider = secondUseCaseProvider;
    this.userConfigProvider = userConfigProvider;
  }

  @Override
  public SecureAccountStateViewModel get() {
    // All four providers are read on each call, in the order game info, init, invalidate, store,
    // which matches the newInstance parameters.
    return newInstance(gameInfoProvider.get(), interactorProvider.get(), secondUseCaseProvider.get(), userConfigProvider.get());
  }

  public static SecureAccountViewModelFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<InitSecureAccountUseCaseBase> interactorProvider,
      Provider<InvalidateSecureAccountUseCaseBase> secondUseCaseProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider) {
    return new SecureAccountViewModelFactory(gameInfoProvider, interactorProvider, secondUseCaseProvider, userConfigProvider);
  }

  /**
   * Direct construction path; the argument order must match the SecureAccountStateViewModel
   * constructor exactly, since the two use case parameters have different types and cannot be
   * swapped.
   */
  public static SecureAccountStateViewModel newInstance(GameInfo gameInfo,
      InitSecureAccountUseCaseBase interactor, InvalidateSecureAccountUseCaseBase secondUseCase,
      EncryptedDataStoreSerializer<UserConfig> userConfigStore) {
    return new SecureAccountStateViewModel(gameInfo, interactor, secondUseCase, userConfigStore);
  }
}
