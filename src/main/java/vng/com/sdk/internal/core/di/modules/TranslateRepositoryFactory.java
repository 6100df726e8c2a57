/*
 * Hands out the TranslateRepository made by RepositoryModule.provideTranslateRepository. get() and
 * the static provider share one path that fails on a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.TranslateRepository;

public final class TranslateRepositoryFactory implements Factory<TranslateRepository> {
  private final RepositoryModule module;

  public TranslateRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TranslateRepository get() {
    return provideTranslateRepository(module);
  }

  /**
   * Same as the constructor; the module is not called when the factory is created.
   */
  public static TranslateRepositoryFactory create(RepositoryModule module) {
    return new TranslateRepositoryFactory(module);
  }

  public static TranslateRepository provideTranslateRepository(RepositoryModule instance) {
    // A null repository from the module raises a NullPointerException with this message. Nothing
    // is cached between calls.
    return Preconditions.checkNotNull(instance.provideTranslateRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
