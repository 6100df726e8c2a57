/*
 * Assembles LoginViewModel from fourteen dependencies, each held as a provider: game data, several
 * login and tracking use cases, locale and activity helpers, social sign-in, session state, and
 * encrypted serializers for user and game config. The constructor and create() only store the
 * providers, so no dependency is resolved until get(). get() reads every provider once, in field
 * order, and passes the results positionally to newInstance(), which calls the LoginViewModel
 * constructor in that same order. Adding or removing a dependency means changing the fields, the
 * constructor, create(), get() and newInstance() together.
 */
package vng.com.sdk.internal.core.ui.fragments.login.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.LoginSessionManager;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCase;
import vng.com.sdk.internal.core.helper.ActivityTracker;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleManager;
import vng.com.sdk.internal.core.social.SocialManager;

public final class MainLoginFactory implements Factory<LoginViewModel> {
  private final Provider<GameInfo> gameInfoProvider;

  /**
   * Supplies the CountryUseCase, the view model's second argument.
   */
  private final Provider<CountryUseCase> sessionUseCaseProvider;

  /**
   * Supplies the BootInfoUseCase, the third argument.
   */
  private final Provider<BootInfoUseCase> deviceUseCaseProvider;

  /**
   * Supplies the PopupLoginUseCase, the fourth argument.
   */
  private final Provider<PopupLoginUseCase> settingsUseCaseProvider;

  private final Provider<CreateUserFromSocialUseCase> loginUseCaseProvider;

  /**
   * Supplies the UpdateUserFromSocialUseCase, the sixth argument, right after the
   * CreateUserFromSocialUseCase from the provider above it.
   */
  private final Provider<UpdateUserFromSocialUseCase> logoutUseCaseProvider;

  private final Provider<LoginSuccessUseCase> accountUseCaseProvider;

  private final Provider<LocaleManager> localeProvider;

  /**
   * Supplies the ActivityTracker, the ninth argument.
   */
  private final Provider<ActivityTracker> helperProvider;

  private final Provider<SocialManager> socialProvider;

  /**
   * Supplies the AcceptPolicyTrackingUseCase, the eleventh argument.
   */
  private final Provider<AcceptPolicyTrackingUseCase> cacheProvider;

  private final Provider<LoginSessionManager> userSettingsProvider;

  /**
   * The two serializer providers differ only in their type argument, UserConfig here and
   * GameConfig below. Because Java generics are invariant, one cannot be passed where the other is
   * expected. Together they fill the view model's last two arguments.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public MainLoginFactory(Provider<GameInfo> gameInfoProvider,
      Provider<CountryUseCase> sessionUseCaseProvider,
      Provider<BootInfoUseCase> deviceUseCaseProvider,
      Provider<PopupLoginUseCase> settingsUseCaseProvider,
      Provider<CreateUserFromSocialUseCase> loginUseCaseProvider,
      Provider<UpdateUserFromSocialUseCase> logoutUseCaseProvider,
      Provider<LoginSuccessUseCase> accountUseCaseProvider,
      Provider<LocaleManager> localeProvider, Provider<ActivityTracker> helperProvider,
      Provider<SocialManager> socialProvider,
      Provider<AcceptPolicyTrackingUseCase> cacheProvider,
      Provider<LoginSessionManager> userSettingsProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.gameInfoProvider = gameInfoProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.accountUseCaseProvider = accountUseCaseProvider;
    this.localeProvider = localeProvider;
    this.helperProvider = helperProvider;
    this.socialProvider = socialProvider;
    this.cacheProvider = cacheProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.userConfigProvider = userConfigProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each call resolves all fourteen providers before newInstance runs. A provider that throws
    // therefore stops creation before any LoginViewModel exists.
    return newInstance(gameInfoProvider.get(), sessionUseCaseProvider.get(), deviceUseCaseProvider.get(), settingsUseCaseProvider.get(), loginUseCaseProvider.get(), logoutUseCaseProvider.get(), accountUseCaseProvider.get(), localeProvider.get(), helperProvider.get(), socialProvider.get(), cacheProvider.get(), userSettingsProvider.get(), userConfigProvider.get(), gameConfigProvider.get());
  }

  public static MainLoginFactory create(Provider<GameInfo> gameInfoProvider,
      Provider<CountryUseCase> sessionUseCaseProvider,
      Provider<BootInfoUseCase> deviceUseCaseProvider,
      Provider<PopupLoginUseCase> settingsUseCaseProvider,
      Provider<CreateUserFromSocialUseCase> loginUseCaseProvider,
      Provider<UpdateUserFromSocialUseCase> logoutUseCaseProvider,
      Provider<LoginSuccessUseCase> accountUseCaseProvider,
      Provider<LocaleManager> localeProvider, Provider<ActivityTracker> helperProvider,
      Provider<SocialManager> socialProvider,
      Provider<AcceptPolicyTrackingUseCase> cacheProvider,
      Provider<LoginSessionManager> userSettingsProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    // Each call builds a new factory that holds the given providers by reference.
    return new MainLoginFactory(gameInfoProvider, sessionUseCaseProvider, deviceUseCaseProvider, settingsUseCaseProvider, loginUseCaseProvider, logoutUseCaseProvider, accountUseCaseProvider, localeProvider, helperProvider, socialProvider, cacheProvider, userSettingsProvider, userConfigProvider, gameConfigProvider);
  }

  /**
   * The parameter order is the contract with LoginViewModel's constructor. Callers must pass the
   * same fourteen values in the order get() uses.
   */
  public static LoginViewModel newInstance(GameInfo gameInfo,
      CountryUseCase sessionUseCase, BootInfoUseCase deviceUseCase,
      PopupLoginUseCase settingsUseCase, CreateUserFromSocialUseCase loginUseCase,
      UpdateUserFromSocialUseCase logoutUseCase, LoginSuccessUseCase accountUseCase,
      LocaleManager locale, ActivityTracker helper, SocialManager social,
      AcceptPolicyTrackingUseCase cache, LoginSessionManager userSettings,
      EncryptedDataStoreSerializer<UserConfig> userConfig,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    return new LoginViewModel(gameInfo, sessionUseCase, deviceUseCase, settingsUseCase, loginUseCase, logoutUseCase, accountUseCase, locale, helper, social, cache, userSettings, userConfig, gameConfig);
  }
}
