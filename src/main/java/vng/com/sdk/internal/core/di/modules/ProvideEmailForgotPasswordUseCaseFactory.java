/*
 * Creates an EmailForgotPasswordUseCase through UseCaseModule.provideEmailForgotPasswordUseCase,
 * giving it an EmailForgotPasswordRepository taken from a Provider. The factory keeps the module
 * and the provider. Each get() first resolves the repository, then calls the static helper, which
 * calls the module and throws a NullPointerException with the quoted message if it returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.EmailForgotPasswordRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCase;

public final class ProvideEmailForgotPasswordUseCaseFactory implements Factory<EmailForgotPasswordUseCase> {
  private final UseCaseModule module;

  private final Provider<EmailForgotPasswordRepository> repositoryProvider;

  public ProvideEmailForgotPasswordUseCaseFactory(UseCaseModule module,
      Provider<EmailForgotPasswordRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmailForgotPasswordUseCase get() {
    // No use case is cached here, so repeated get() calls reach the module each time.
    return provideEmailForgotPasswordUseCase(module, repositoryProvider.get());
  }

  public static ProvideEmailForgotPasswordUseCaseFactory create(UseCaseModule module,
      Provider<EmailForgotPasswordRepository> repositoryProvider) {
    return new ProvideEmailForgotPasswordUseCaseFactory(module, repositoryProvider);
  }

  public static EmailForgotPasswordUseCase provideEmailForgotPasswordUseCase(UseCaseModule instance,
      EmailForgotPasswordRepository repository) {
    return Preconditions.checkNotNull(instance.provideEmailForgotPasswordUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
