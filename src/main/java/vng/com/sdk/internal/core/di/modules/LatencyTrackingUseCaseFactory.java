/*
 * Produces a LatencyTrackingUseCase from UseCaseModule around a ConfigRepository, by the same path
 * as LatencyConfigUseCaseFactory: the Provider is resolved in get() and the repository is passed
 * to the module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.ConfigRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCase;

public final class LatencyTrackingUseCaseFactory implements Factory<LatencyTrackingUseCase> {
  private final UseCaseModule module;

  private final Provider<ConfigRepository> repositoryProvider;

  public LatencyTrackingUseCaseFactory(UseCaseModule module,
      Provider<ConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LatencyTrackingUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static LatencyTrackingUseCaseFactory create(UseCaseModule module,
      Provider<ConfigRepository> repositoryProvider) {
    return new LatencyTrackingUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Calls the module's provider method below with the repository and throws NullPointerException
   * if it returns null.
   */
  public static LatencyTrackingUseCase provideUseCase(UseCaseModule instance,
      ConfigRepository repository) {
    return Preconditions.checkNotNull(instance.provideProductUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
