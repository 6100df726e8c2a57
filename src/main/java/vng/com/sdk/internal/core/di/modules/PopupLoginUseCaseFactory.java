/*
 * Builds a PopupLoginUseCase from a PopupLoginRepository. get() resolves the repository through
 * its Provider and passes it to UseCaseModule.providePopupLoginUseCase, then checks that the
 * result is not null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.PopupLoginRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCase;

public final class PopupLoginUseCaseFactory implements Factory<PopupLoginUseCase> {
  private final UseCaseModule module;

  /**
   * Held as a Provider so that the repository is fetched when get() runs rather than when this
   * factory is constructed.
   */
  private final Provider<PopupLoginRepository> repositoryProvider;

  public PopupLoginUseCaseFactory(UseCaseModule module,
      Provider<PopupLoginRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PopupLoginUseCase get() {
    // The repository is resolved again on each call, so whether the same instance is reused
    // depends on that provider.
    return providePopupLoginUseCase(module, repositoryProvider.get());
  }

  public static PopupLoginUseCaseFactory create(UseCaseModule module,
      Provider<PopupLoginRepository> repositoryProvider) {
    return new PopupLoginUseCaseFactory(module, repositoryProvider);
  }

  public static PopupLoginUseCase providePopupLoginUseCase(UseCaseModule instance,
      PopupLoginRepository repository) {
    // Throws NullPointerException with this message if the module returns null for the given
    // repository.
    return Preconditions.checkNotNull(instance.providePopupLoginUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
