/*
 * Produces GuestLoginViewModel objects from a CreateUserFromSocialUseCase and a GameInfo, both
 * kept as providers. create() only wraps the providers in a new factory. get() resolves each
 * provider once per call and delegates to newInstance(), which callers with concrete values can
 * also use directly.
 */
package vng.com.sdk.internal.core.ui.fragments.login.guest;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase;

public final class GuestLoginFactory implements Factory<GuestLoginViewModel> {
  private final Provider<CreateUserFromSocialUseCase> loginUseCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public GuestLoginFactory(Provider<CreateUserFromSocialUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public GuestLoginViewModel get() {
    // The use case goes first and GameInfo second, matching the view model constructor's order.
    return newInstance(loginUseCaseProvider.get(), gameInfoProvider.get());
  }

  public static GuestLoginFactory create(
      Provider<CreateUserFromSocialUseCase> loginUseCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    return new GuestLoginFactory(loginUseCaseProvider, gameInfoProvider);
  }

  public static GuestLoginViewModel newInstance(CreateUserFromSocialUseCase loginUseCase,
      GameInfo gameInfo) {
    return new GuestLoginViewModel(loginUseCase, gameInfo);
  }
}
