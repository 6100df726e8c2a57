/*
 * Creates an InitSecureAccountUseCaseBase by passing a SecureAccountRepository into UseCaseModule.
 * get() first resolves the repository Provider, then hands the result to provideUseCase, which
 * calls the module and fails with NullPointerException if the module returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.SecureAccountRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseBase;

public final class InitSecureAccountUseCaseFactory implements Factory<InitSecureAccountUseCaseBase> {
  private final UseCaseModule module;

  private final Provider<SecureAccountRepository> repositoryProvider;

  public InitSecureAccountUseCaseFactory(UseCaseModule module,
      Provider<SecureAccountRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InitSecureAccountUseCaseBase get() {
    // The repository is fetched before the module is called, so an exception from the Provider
    // means the module method never runs.
    return provideUseCase(module, repositoryProvider.get());
  }

  public static InitSecureAccountUseCaseFactory create(UseCaseModule module,
      Provider<SecureAccountRepository> repositoryProvider) {
    return new InitSecureAccountUseCaseFactory(module, repositoryProvider);
  }

  public static InitSecureAccountUseCaseBase provideUseCase(UseCaseModule instance,
      SecureAccountRepository repository) {
    return Preconditions.checkNotNull(instance.provideInitSecureAccountUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
