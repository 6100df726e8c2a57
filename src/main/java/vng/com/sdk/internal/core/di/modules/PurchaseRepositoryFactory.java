/*
 * Hands out the PurchaseRepository built by RepositoryModule.providePurchaseRepository. get() and
 * the static provider share one null-checked path.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository;

public final class PurchaseRepositoryFactory implements Factory<PurchaseRepository> {
  private final RepositoryModule module;

  public PurchaseRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PurchaseRepository get() {
    return providePurchaseRepository(module);
  }

  /**
   * Same as the constructor; the module is stored but not called yet.
   */
  public static PurchaseRepositoryFactory create(RepositoryModule module) {
    return new PurchaseRepositoryFactory(module);
  }

  public static PurchaseRepository providePurchaseRepository(RepositoryModule instance) {
    // Throws NullPointerException with this message when the module returns null. Nothing is
    // cached, so each call reaches the module.
    return Preconditions.checkNotNull(instance.providePurchaseRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
