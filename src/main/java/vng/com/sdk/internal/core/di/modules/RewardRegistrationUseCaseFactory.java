/*
 * Builds a RewardRegistrationUseCase from a PurchaseRepository. get() resolves the repository
 * through its Provider and passes it to the module method named below. The returned use case is
 * checked for null before it goes out.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCase;

public final class RewardRegistrationUseCaseFactory implements Factory<RewardRegistrationUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a Provider so the purchase repository is resolved at each get(), not when this factory
   * is constructed.
   */
  private final Provider<PurchaseRepository> repositoryProvider;

  public RewardRegistrationUseCaseFactory(UseCaseModule module,
      Provider<PurchaseRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RewardRegistrationUseCase get() {
    // The repository is fetched first; if its provider throws, the module is never called.
    return provideRewardRegistrationUseCase(module, repositoryProvider.get());
  }

  public static RewardRegistrationUseCaseFactory create(UseCaseModule module,
      Provider<PurchaseRepository> repositoryProvider) {
    return new RewardRegistrationUseCaseFactory(module, repositoryProvider);
  }

  public static RewardRegistrationUseCase provideRewardRegistrationUseCase(UseCaseModule instance,
      PurchaseRepository repository) {
    // Calls UseCaseModule.provideSessionLogUseCase, whose result is returned here as the
    // RewardRegistrationUseCase. A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSessionLogUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
