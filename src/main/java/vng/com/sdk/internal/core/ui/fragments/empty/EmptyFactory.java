/*
 * Builds EmptyViewModel with a mix of deferred and immediate dependencies. get wraps five use-case
 * providers in DoubleCheck.lazy, so each is resolved only when the view model first asks for it
 * and then reused, while GameInfo is fetched immediately. After construction get fills the two
 * encrypted config holders through EmptyConfigInjector, so the view model is only fully set up
 * once get returns.
 */
package vng.com.sdk.internal.core.ui.fragments.empty;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class EmptyFactory implements Factory<EmptyViewModel> {
  /**
   * Supplies the EventButtonUseCase; wrapped as a Lazy in get, not resolved up front.
   */
  private final Provider<EventButtonUseCase> configProvider;

  private final Provider<TranslateUseCase> sessionProvider;

  private final Provider<AIHelpUseCase> analyticsProvider;

  /**
   * The only dependency passed resolved rather than lazy.
   */
  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<IronSourceUseCase> localeProvider;

  private final Provider<MetaAudienceNetworkUseCase> resourceProvider;

  /**
   * Not a constructor argument; assigned by field injection after construction.
   */
  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolderProvider;

  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolderProvider;

  public EmptyFactory(Provider<EventButtonUseCase> configProvider,
      Provider<TranslateUseCase> sessionProvider, Provider<AIHelpUseCase> analyticsProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceUseCase> localeProvider,
      Provider<MetaAudienceNetworkUseCase> resourceProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolderProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolderProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.localeProvider = localeProvider;
    this.resourceProvider = resourceProvider;
    this.gameConfigHolderProvider = gameConfigHolderProvider;
    this.userConfigHolderProvider = userConfigHolderProvider;
  }

  @Override
  public EmptyViewModel get() {
    // Each DoubleCheck.lazy wrapper calls its provider at most once, on its first get, and keeps
    // that result for the life of the wrapper. Positions must follow the constructor: event
    // button, translate, AI help, game info, IronSource, Meta audience network.
    EmptyViewModel instance = newInstance(DoubleCheck.lazy(configProvider), DoubleCheck.lazy(sessionProvider), DoubleCheck.lazy(analyticsProvider), gameInfoProvider.get(), DoubleCheck.lazy(localeProvider), DoubleCheck.lazy(resourceProvider));
    // Field injection runs after the constructor, so the constructor cannot rely on either config
    // holder; game config is set before user config.
    EmptyConfigInjector.injectGameConfig(instance, gameConfigHolderProvider.get());
    EmptyConfigInjector.injectUserConfig(instance, userConfigHolderProvider.get());
    return instance;
  }

  public static EmptyFactory create(Provider<EventButtonUseCase> configProvider,
      Provider<TranslateUseCase> sessionProvider, Provider<AIHelpUseCase> analyticsProvider,
      Provider<GameInfo> gameInfoProvider, Provider<IronSourceUseCase> localeProvider,
      Provider<MetaAudienceNetworkUseCase> resourceProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigHolderProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigHolderProvider) {
    return new EmptyFactory(configProvider, sessionProvider, analyticsProvider, gameInfoProvider, localeProvider, resourceProvider, gameConfigHolderProvider, userConfigHolderProvider);
  }

  /**
   * Parameters are Lazy handles plus a resolved GameInfo. This method does not call the config
   * setters, so a caller using it directly must inject both holders afterwards.
   */
  public static EmptyViewModel newInstance(Lazy<EventButtonUseCase> configProvider,
      Lazy<TranslateUseCase> sessionProvider, Lazy<AIHelpUseCase> analyticsProvider,
      GameInfo gameInfoProvider, Lazy<IronSourceUseCase> localeProvider,
      Lazy<MetaAudienceNetworkUseCase> resourceProvider) {
    return new EmptyViewModel(configProvider, sessionProvider, analyticsProvider, gameInfoProvider, localeProvider, resourceProvider);
  }
}
