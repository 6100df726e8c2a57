/*
 * Builds GuestForgotPasswordViewModel objects from a guest forgot-password use case and GameInfo.
 * create wires the two providers, get resolves both on each call, and newInstance holds the only
 * constructor call.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.guestForgotPassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseBase;

public final class GuestForgotPasswordFactory implements Factory<GuestForgotPasswordViewModel> {
  private final Provider<GuestForgotPasswordUseCaseBase> useCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GuestForgotPasswordFactory(Provider<GuestForgotPasswordUseCaseBase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public GuestForgotPasswordViewModel get() {
    // Order follows the constructor: use case, then game info. Nothing is cached, so each view
    // model gets values freshly resolved from the providers.
    return newInstance(useCaseProvider.get(), gameInfoProvider.get());
  }

  public static GuestForgotPasswordFactory create(
      Provider<GuestForgotPasswordUseCaseBase> useCaseProvider, Provider<GameInfo> gameInfoProvider) {
    return new GuestForgotPasswordFactory(useCaseProvider, gameInfoProvider);
  }

  public static GuestForgotPasswordViewModel newInstance(GuestForgotPasswordUseCaseBase useCase,
      GameInfo gameInfo) {
    return new GuestForgotPasswordViewModel(useCase, gameInfo);
  }
}
