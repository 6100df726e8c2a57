/*
 * Supplies a GuestForgotPasswordRepository from RepositoryModule, the same type that
 * GuestForgotPasswordUseCaseFactory takes through its repository Provider.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.GuestForgotPasswordRepository;

public final class GuestForgotPasswordRepositoryFactory implements Factory<GuestForgotPasswordRepository> {
  private final RepositoryModule module;

  public GuestForgotPasswordRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GuestForgotPasswordRepository get() {
    return provideRepository(module);
  }

  public static GuestForgotPasswordRepositoryFactory create(RepositoryModule module) {
    return new GuestForgotPasswordRepositoryFactory(module);
  }

  /**
   * Asks the module anew on each call and throws NullPointerException with the message below if it
   * returns null.
   */
  public static GuestForgotPasswordRepository provideRepository(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideGuestForgotPasswordRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
