/*
 * Builds a GuestForgotPasswordUseCaseBase from UseCaseModule and a GuestForgotPasswordRepository.
 * The repository comes from a Provider that is resolved only inside get(), so each get() fetches a
 * repository and then passes it to the module's use-case method. The static provideUseCase lets
 * callers supply a repository directly and skip the Provider.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.GuestForgotPasswordRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseBase;

public final class GuestForgotPasswordUseCaseFactory implements Factory<GuestForgotPasswordUseCaseBase> {
  private final UseCaseModule module;

  /**
   * Kept as a Provider rather than an instance, so the repository is fetched at each get();
   * whether calls share one repository is up to that Provider.
   */
  private final Provider<GuestForgotPasswordRepository> repositoryProvider;

  public GuestForgotPasswordUseCaseFactory(UseCaseModule module,
      Provider<GuestForgotPasswordRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuestForgotPasswordUseCaseBase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static GuestForgotPasswordUseCaseFactory create(UseCaseModule module,
      Provider<GuestForgotPasswordRepository> repositoryProvider) {
    return new GuestForgotPasswordUseCaseFactory(module, repositoryProvider);
  }

  public static GuestForgotPasswordUseCaseBase provideUseCase(UseCaseModule instance,
      GuestForgotPasswordRepository repository) {
    return Preconditions.checkNotNull(instance.provideGuestForgotPasswordUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
