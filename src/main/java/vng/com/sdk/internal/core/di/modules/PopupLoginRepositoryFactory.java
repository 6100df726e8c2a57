/*
 * Produces the PopupLoginRepository by calling RepositoryModule.providePopupLoginRepository,
 * through a static method that get() also uses and that fails fast on null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.PopupLoginRepository;

public final class PopupLoginRepositoryFactory implements Factory<PopupLoginRepository> {
  private final RepositoryModule module;

  public PopupLoginRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PopupLoginRepository get() {
    return providePopupLoginRepository(module);
  }

  public static PopupLoginRepositoryFactory create(RepositoryModule module) {
    return new PopupLoginRepositoryFactory(module);
  }

  public static PopupLoginRepository providePopupLoginRepository(RepositoryModule instance) {
    // checkNotNull throws a NullPointerException with this message on a null result. No instance
    // is held between calls.
    return Preconditions.checkNotNull(instance.providePopupLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
