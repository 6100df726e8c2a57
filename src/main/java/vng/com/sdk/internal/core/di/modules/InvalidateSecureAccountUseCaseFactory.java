/*
 * Builds an InvalidateSecureAccountUseCaseBase by giving UseCaseModule an
 * InvalidateSecureAccountRepository. The repository Provider is stored at construction and
 * resolved on every get(), so each get() yields a use case built around whatever repository the
 * Provider returns at that moment.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.InvalidateSecureAccountRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseBase;

public final class InvalidateSecureAccountUseCaseFactory implements Factory<InvalidateSecureAccountUseCaseBase> {
  private final UseCaseModule module;

  private final Provider<InvalidateSecureAccountRepository> repositoryProvider;

  public InvalidateSecureAccountUseCaseFactory(UseCaseModule module,
      Provider<InvalidateSecureAccountRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InvalidateSecureAccountUseCaseBase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static InvalidateSecureAccountUseCaseFactory create(UseCaseModule module,
      Provider<InvalidateSecureAccountRepository> repositoryProvider) {
    return new InvalidateSecureAccountUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Takes a resolved repository so callers can bypass the Provider; a null use case from the
   * module throws NullPointerException.
   */
  public static InvalidateSecureAccountUseCaseBase provideUseCase(UseCaseModule instance,
      InvalidateSecureAccountRepository repository) {
    return Preconditions.checkNotNull(instance.provideInvalidateSecureAccountUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
