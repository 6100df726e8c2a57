/*
 * Builds a MainViewModel in two phases. First, the send-log use case and game info are passed to
 * its constructor. Then the encrypted game-config serializer is set on the new object as a Lazy
 * through MainPresenterMembersInjector. get runs both phases on every call, so each call yields a
 * new view model. newInstance runs only the constructor phase.
 */
package vng.com.sdk.internal.core.ui.activities.main;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class MainPresenterFactory implements Factory<MainViewModel> {
  private final Provider<SendLogUseCase> useCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  public MainPresenterFactory(Provider<SendLogUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
    this.gameConfigProvider = gameConfigProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance = newInstance(useCaseProvider.get(), gameInfoProvider.get());
    // The lazy field is assigned only after the constructor returns, so the constructor cannot
    // read it; any use of the game config has to come later.
    MainPresenterMembersInjector.injectGameConfig(instance, DoubleCheck.lazy(gameConfigProvider));
    return instance;
  }

  public static MainPresenterFactory create(Provider<SendLogUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider) {
    return new MainPresenterFactory(useCaseProvider, gameInfoProvider, gameConfigProvider);
  }

  public static MainViewModel newInstance(SendLogUseCase useCase, GameInfo gameInfo) {
    return new MainViewModel(useCase, gameInfo);
  }
}
