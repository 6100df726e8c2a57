/*
 * Builds EmailForgotPasswordViewModel objects from an email forgot-password use case and GameInfo.
 * create wires the two providers, get resolves both on every call, and newInstance is the single
 * place the view model is constructed.
 */
package vng.com.sdk.internal.core.ui.fragments.forgotPassword.emailForgotPassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameInfo;
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCase;

public final class EmailForgotPasswordFactory implements Factory<EmailForgotPasswordViewModel> {
  private final Provider<EmailForgotPasswordUseCase> useCaseProvider;

  private final Provider<GameInfo> gameInfoProvider;

  public EmailForgotPasswordFactory(Provider<EmailForgotPasswordUseCase> useCaseProvider,
      Provider<GameInfo> gameInfoProvider) {
    this.useCaseProvider = useCaseProvider;
    this.gameInfoProvider = gameInfoProvider;
  }

  @Override
  public EmailForgotPasswordViewModel get() {
    // Use case first, game info second, matching the constructor; each get call queries both
    // providers again.
    return newInstance(useCaseProvider.get(), gameInfoProvider.get());
  }

  public static EmailForgotPasswordFactory create(
      Provider<EmailForgotPasswordUseCase> useCaseProvider, Provider<GameInfo> gameInfoProvider) {
    return new EmailForgotPasswordFactory(useCaseProvider, gameInfoProvider);
  }

  public static EmailForgotPasswordViewModel newInstance(EmailForgotPasswordUseCase useCase,
      GameInfo gameInfo) {
    return new EmailForgotPasswordViewModel(useCase, gameInfo);
  }
}
