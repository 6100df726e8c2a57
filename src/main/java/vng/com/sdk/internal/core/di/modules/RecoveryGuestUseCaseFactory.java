/*
 * Builds a RecoveryGuestUseCase from a RecoveryGuestRepository. get() resolves the repository
 * through its Provider and hands it to UseCaseModule.provideRecoveryGuestUseCase. The result is
 * checked for null before it is returned.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.RecoveryGuestRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCase;

public final class RecoveryGuestUseCaseFactory implements Factory<RecoveryGuestUseCase> {
  private final UseCaseModule module;

  /**
   * A Provider rather than a value, so the repository is looked up at each get() and not when the
   * factory is created.
   */
  private final Provider<RecoveryGuestRepository> repositoryProvider;

  public RecoveryGuestUseCaseFactory(UseCaseModule module,
      Provider<RecoveryGuestRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryGuestUseCase get() {
    // The repository is resolved before the module is called; if the provider throws, the module
    // is never reached.
    return provideUseCase(module, repositoryProvider.get());
  }

  public static RecoveryGuestUseCaseFactory create(UseCaseModule module,
      Provider<RecoveryGuestRepository> repositoryProvider) {
    return new RecoveryGuestUseCaseFactory(module, repositoryProvider);
  }

  public static RecoveryGuestUseCase provideUseCase(UseCaseModule instance,
      RecoveryGuestRepository repository) {
    // Throws NullPointerException with this message when the module returns null for this
    // repository.
    return Preconditions.checkNotNull(instance.provideRecoveryGuestUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
