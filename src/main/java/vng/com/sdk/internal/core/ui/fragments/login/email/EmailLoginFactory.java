/*
 * Creates EmailLoginViewModel instances from five dependencies, each held as a provider. The
 * constructor and create() only store the providers, so nothing is resolved until get() runs.
 * get() pulls one value from each provider and forwards them to newInstance(). newInstance() is
 * public and static, so a caller that already holds concrete objects can build the view model
 * without any providers.
 */
package vng.com.sdk.internal.core.ui.fragments.login.email;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class EmailLoginFactory implements Factory<EmailLoginViewModel> {
  /**
   * Supplies the CreateUserFromSocialUseCase, passed as the view model's first constructor
   * argument.
   */
  private final Provider<CreateUserFromSocialUseCase> loginUseCaseProvider;

  private final Provider<LoginSuccessUseCase> accountUseCaseProvider;

  /**
   * Supplies the encrypted serializer for UserConfig, passed third.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<LoginSessionManager> userSettingsProvider;

  public EmailLoginFactory(Provider<CreateUserFromSocialUseCase> loginUseCaseProvider,
      Provider<LoginSuccessUseCase> accountUseCaseProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider,
      Provider<GameInfo> gameInfoProvider, Provider<LoginSessionManager> userSettingsProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
    this.configProvider = configProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public EmailLoginViewModel get() {
    // Providers are read in field order, and each get() call reads every provider once. The view
    // model therefore receives whatever the providers yield at that moment, and a provider that
    // throws stops creation before newInstance runs.
    return newInstance(loginUseCaseProvider.get(), accountUseCaseProvider.get(), configProvider.get(), gameInfoProvider.get(), userSettingsProvider.get());
  }

  public static EmailLoginFactory create(
      Provider<CreateUserFromSocialUseCase> loginUseCaseProvider,
      Provider<LoginSuccessUseCase> accountUseCaseProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> configProvider,
      Provider<GameInfo> gameInfoProvider, Provider<LoginSessionManager> userSettingsProvider) {
    return new EmailLoginFactory(loginUseCaseProvider, accountUseCaseProvider, configProvider, gameInfoProvider, userSettingsProvider);
  }

  /**
   * Arguments are positional and follow the EmailLoginViewModel constructor order: the two use
   * cases, then the UserConfig serializer, GameInfo and LoginSessionManager.
   */
  public static EmailLoginViewModel newInstance(CreateUserFromSocialUseCase loginUseCase,
      LoginSuccessUseCase accountUseCase, EncryptedDataStoreSerializer<UserConfig> config,
      GameInfo gameInfo, LoginSessionManager userSettings) {
    return new EmailLoginViewModel(loginUseCase, accountUseCase, config, gameInfo, userSettings);
  }
}
