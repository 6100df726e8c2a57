/*
 * Builds a CreateOrderUseCase by handing a PurchaseRepository to
 * UseCaseModule.provideCreateOrderUseCase. The repository comes from a stored Provider that is
 * resolved on each get(). The static helper then calls the module and passes the result through a
 * null check that throws a NullPointerException with the quoted message.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCase;

public final class ProvideCreateOrderUseCaseFactory implements Factory<CreateOrderUseCase> {
  private final UseCaseModule module;

  /**
   * The use case depends on the PurchaseRepository binding, so whatever that binding supplies is
   * what provideCreateOrderUseCase receives.
   */
  private final Provider<PurchaseRepository> repositoryProvider;

  public ProvideCreateOrderUseCaseFactory(UseCaseModule module,
      Provider<PurchaseRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateOrderUseCase get() {
    return provideCreateOrderUseCase(module, repositoryProvider.get());
  }

  public static ProvideCreateOrderUseCaseFactory create(UseCaseModule module,
      Provider<PurchaseRepository> repositoryProvider) {
    return new ProvideCreateOrderUseCaseFactory(module, repositoryProvider);
  }

  public static CreateOrderUseCase provideCreateOrderUseCase(UseCaseModule instance,
      PurchaseRepository repository) {
    return Preconditions.checkNotNull(instance.provideCreateOrderUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
