/*
 * Builds a TranslateUseCase from a TranslateRepository. get() resolves the repository through its
 * Provider and passes it to UseCaseModule.provideTranslateUseCase, which must return a non-null
 * use case.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.TranslateRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCase;

public final class TranslateUseCaseFactory implements Factory<TranslateUseCase> {
  private final UseCaseModule module;

  /**
   * Held as a Provider so the translate repository is resolved at each get() and not when this
   * factory is built.
   */
  private final Provider<TranslateRepository> repositoryProvider;

  public TranslateUseCaseFactory(UseCaseModule module,
      Provider<TranslateRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TranslateUseCase get() {
    // The repository is resolved on every call before the module runs; whether the same instance
    // is reused is up to the provider.
    return provideTranslateUseCase(module, repositoryProvider.get());
  }

  public static TranslateUseCaseFactory create(UseCaseModule module,
      Provider<TranslateRepository> repositoryProvider) {
    return new TranslateUseCaseFactory(module, repositoryProvider);
  }

  public static TranslateUseCase provideTranslateUseCase(UseCaseModule instance,
      TranslateRepository repository) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideTranslateUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
