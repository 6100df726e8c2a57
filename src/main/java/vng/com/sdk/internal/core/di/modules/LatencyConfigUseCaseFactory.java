/*
 * Creates a LatencyConfigUseCase from UseCaseModule using a ConfigRepository. get() resolves the
 * repository Provider and passes the result, together with the module, to provideUseCase, which
 * rejects a null use case.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.ConfigRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCase;

public final class LatencyConfigUseCaseFactory implements Factory<LatencyConfigUseCase> {
  private final UseCaseModule module;

  /**
   * LatencyTrackingUseCaseFactory also takes a Provider of ConfigRepository; each factory resolves
   * the repository through its own Provider.
   */
  private final Provider<ConfigRepository> repositoryProvider;

  public LatencyConfigUseCaseFactory(UseCaseModule module,
      Provider<ConfigRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LatencyConfigUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static LatencyConfigUseCaseFactory create(UseCaseModule module,
      Provider<ConfigRepository> repositoryProvider) {
    return new LatencyConfigUseCaseFactory(module, repositoryProvider);
  }

  public static LatencyConfigUseCase provideUseCase(UseCaseModule instance,
      ConfigRepository repository) {
    return Preconditions.checkNotNull(instance.provideLatencyConfigUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
