/*
 * Supplies a MappingGuestUseCase built by UseCaseModule from a MappingGuestRepository.
 * Construction stores the module and the repository Provider; each get() resolves the Provider and
 * calls provideUseCase, which fails at once on a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.MappingGuestRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCase;

public final class MappingGuestUseCaseFactory implements Factory<MappingGuestUseCase> {
  private final UseCaseModule module;

  private final Provider<MappingGuestRepository> repositoryProvider;

  public MappingGuestUseCaseFactory(UseCaseModule module,
      Provider<MappingGuestRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MappingGuestUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static MappingGuestUseCaseFactory create(UseCaseModule module,
      Provider<MappingGuestRepository> repositoryProvider) {
    return new MappingGuestUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Usable without a factory instance when a repository is already at hand; the repository is
   * passed to the module as given.
   */
  public static MappingGuestUseCase provideUseCase(UseCaseModule instance,
      MappingGuestRepository repository) {
    return Preconditions.checkNotNull(instance.provideMappingGuestUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
