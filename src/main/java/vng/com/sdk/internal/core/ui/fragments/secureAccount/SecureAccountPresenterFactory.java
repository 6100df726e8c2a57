/*
 * Builds a SecureAccountViewModel for Dagger from three providers: the encrypted UserConfig store,
 * the GameInfo and the SecureAccountUseCase. create wraps the providers in a factory. get pulls
 * one value from each provider and hands them to newInstance, which can also be called directly
 * when the three dependencies are already at hand. No dependency is resolved until get is called.
 */
package vng.com.sdk.internal.core.ui.fragments.secureAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class SecureAccountPresenterFactory implements Factory<SecureAccountViewModel> {
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<SecureAccountUseCase> useCaseProvider;

  public SecureAccountPresenterFactory(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase> useCaseProvider) {
    this.userConfigProvider = userConfigProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public SecureAccountViewModel get() {
    // Each provider is read once per call, in constructor argument order, so every view model gets
    // whatever the providers return at that moment.
    return newInstance(userConfigProvider.get(), gameInfoProvider.get(), useCaseProvider.get());
  }

  public static SecureAccountPresenterFactory create(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<SecureAccountUseCase> useCaseProvider) {
    return new SecureAccountPresenterFactory(userConfigProvider, gameInfoProvider, useCaseProvider);
  }

  /**
   * Keeps the constructor call in one place, so get and direct callers pass the arguments in the
   * same order: store, game info, use case.
   */
  public static SecureAccountViewModel newInstance(
      EncryptedDataStoreSerializer<UserConfig> userConfigStore, GameInfo gameInfo,
      SecureAccountUseCase useCase) {
    return new SecureAccountViewModel(userConfigStore, gameInfo, useCase);
  }
}
