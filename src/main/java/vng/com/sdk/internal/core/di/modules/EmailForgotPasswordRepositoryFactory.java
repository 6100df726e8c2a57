/*
 * Supplies an EmailForgotPasswordRepository from RepositoryModule. create() and the constructor
 * only store the module; the module's provider method runs on each get(), and nothing is kept
 * between calls.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.EmailForgotPasswordRepository;

public final class EmailForgotPasswordRepositoryFactory implements Factory<EmailForgotPasswordRepository> {
  private final RepositoryModule module;

  public EmailForgotPasswordRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EmailForgotPasswordRepository get() {
    return provideRepository(module);
  }

  public static EmailForgotPasswordRepositoryFactory create(RepositoryModule module) {
    return new EmailForgotPasswordRepositoryFactory(module);
  }

  /**
   * Callable without a factory instance; a null from the module fails here with
   * NullPointerException and the fixed message.
   */
  public static EmailForgotPasswordRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideEmailForgotPasswordRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
