/*
 * Builds a SubmitTrackingUseCase from a SubmitTrackingRepository. get() resolves the repository
 * through its Provider and passes it to UseCaseModule.provideSubmitTrackingUseCase. The result is
 * checked for null before it is returned.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.SubmitTrackingRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCase;

public final class SubmitTrackingUseCaseFactory implements Factory<SubmitTrackingUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a Provider so the tracking repository is resolved when get() runs rather than when the
   * factory is created.
   */
  private final Provider<SubmitTrackingRepository> repositoryProvider;

  public SubmitTrackingUseCaseFactory(UseCaseModule module,
      Provider<SubmitTrackingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubmitTrackingUseCase get() {
    // The repository is fetched before the module is called; if the provider throws, no use case
    // is built.
    return provideSubmitTrackingUseCase(module, repositoryProvider.get());
  }

  public static SubmitTrackingUseCaseFactory create(UseCaseModule module,
      Provider<SubmitTrackingRepository> repositoryProvider) {
    return new SubmitTrackingUseCaseFactory(module, repositoryProvider);
  }

  public static SubmitTrackingUseCase provideSubmitTrackingUseCase(UseCaseModule instance,
      SubmitTrackingRepository repository) {
    // Throws NullPointerException with this message if the module returns null for the given
    // repository.
    return Preconditions.checkNotNull(instance.provideSubmitTrackingUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
