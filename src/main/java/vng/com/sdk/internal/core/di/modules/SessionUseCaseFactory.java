/*
 * Produces the VerifyReceiptInfoUseCase binding by resolving a PurchaseRepository, passing it to
 * UseCaseModule.provideSessionUseCase and null-checking the result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCase;

public final class SessionUseCaseFactory implements Factory<VerifyReceiptInfoUseCase> {
  private final UseCaseModule module;

  /**
   * Yields the PurchaseRepository the use case is built on. It is resolved only when get() runs,
   * not at construction.
   */
  private final Provider<PurchaseRepository> provider;

  public SessionUseCaseFactory(UseCaseModule module, Provider<PurchaseRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public VerifyReceiptInfoUseCase get() {
    return provideSessionUseCase(module, provider.get());
  }

  public static SessionUseCaseFactory create(UseCaseModule module, Provider<PurchaseRepository> provider) {
    return new SessionUseCaseFactory(module, provider);
  }

  public static VerifyReceiptInfoUseCase provideSessionUseCase(UseCaseModule instance, PurchaseRepository repository) {
    // The module method's result is typed VerifyReceiptInfoUseCase. A null return throws a
    // NullPointerException instead of reaching the consumer.
    return Preconditions.checkNotNull(instance.provideSessionUseCase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
