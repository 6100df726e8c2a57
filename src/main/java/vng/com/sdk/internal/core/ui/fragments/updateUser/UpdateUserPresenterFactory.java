/*
 * Builds an UpdateUserViewModel for Dagger from an UpdateExtInfoUseCase and a GameInfo. create
 * stores the two providers. get resolves them and forwards the results to newInstance, which can
 * also be used directly when both values are already available.
 */
package vng.com.sdk.internal.core.ui.fragments.updateUser;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCase;

public final class UpdateUserPresenterFactory implements Factory<UpdateUserViewModel> {
  private final Provider<UpdateExtInfoUseCase> useCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public UpdateUserPresenterFactory(Provider<UpdateExtInfoUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public UpdateUserViewModel get() {
    // Both providers are read per call, use case first, which matches the parameter order of
    // newInstance.
    return newInstance(useCaseProvider.get(), gameInfoProvider.get());
  }

  public static UpdateUserPresenterFactory create(Provider<UpdateExtInfoUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new UpdateUserPresenterFactory(useCaseProvider, gameInfoProvider);
  }

  /**
   * Single place that calls the view model constructor; the use case comes before the game info.
   */
  public static UpdateUserViewModel newInstance(UpdateExtInfoUseCase useCase, GameInfo gameInfo) {
    return new UpdateUserViewModel(useCase, gameInfo);
  }
}
