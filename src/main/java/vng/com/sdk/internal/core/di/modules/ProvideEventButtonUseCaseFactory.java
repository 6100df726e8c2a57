/*
 * Supplies an EventButtonUseCase built by UseCaseModule.provideEventButtonUseCase from an
 * EventButtonRepository. The repository provider is held as a field and resolved inside get(). The
 * static helper then runs the module method and rejects a null use case with a
 * NullPointerException carrying the quoted message.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.EventButtonRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonUseCase;

public final class ProvideEventButtonUseCaseFactory implements Factory<EventButtonUseCase> {
  private final UseCaseModule module;

  private final Provider<EventButtonRepository> repositoryProvider;

  public ProvideEventButtonUseCaseFactory(UseCaseModule module,
      Provider<EventButtonRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventButtonUseCase get() {
    return provideEventButtonUseCase(module, repositoryProvider.get());
  }

  public static ProvideEventButtonUseCaseFactory create(UseCaseModule module,
      Provider<EventButtonRepository> repositoryProvider) {
    return new ProvideEventButtonUseCaseFactory(module, repositoryProvider);
  }

  /**
   * This helper can be called without a factory instance when a repository is already at hand, and
   * the same null check applies.
   */
  public static EventButtonUseCase provideEventButtonUseCase(UseCaseModule instance,
      EventButtonRepository repository) {
    return Preconditions.checkNotNull(instance.provideEventButtonUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
