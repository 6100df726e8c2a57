/*
 * Builds a SecureAccountUseCase from a UserRepository. get() resolves the repository through its
 * Provider and passes it to UseCaseModule.provideSecureAccountUseCase, then rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.UserRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase;

public final class SecureAccountUseCaseFactory implements Factory<SecureAccountUseCase> {
  private final UseCaseModule module;

  /**
   * Held as a Provider so the user repository is resolved each time get() runs, not when this
   * factory is made.
   */
  private final Provider<UserRepository> repositoryProvider;

  public SecureAccountUseCaseFactory(UseCaseModule module,
      Provider<UserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SecureAccountUseCase get() {
    // The repository is resolved before the module call; an exception from the provider means the
    // module is never reached.
    return provideSecureAccountUseCase(module, repositoryProvider.get());
  }

  public static SecureAccountUseCaseFactory create(UseCaseModule module,
      Provider<UserRepository> repositoryProvider) {
    return new SecureAccountUseCaseFactory(module, repositoryProvider);
  }

  public static SecureAccountUseCase provideSecureAccountUseCase(UseCaseModule instance,
      UserRepository repository) {
    // Throws NullPointerException with this message when the module returns null for the
    // repository it is given.
    return Preconditions.checkNotNull(instance.provideSecureAccountUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
