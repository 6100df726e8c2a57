/*
 * Builds the UpdateUserFromSocialUseCase binding by resolving an UpdateUserRepository, passing it
 * to UseCaseModule.provideUpdateUserUseCase and null-checking the result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCase;

public final class UpdateUserUseCaseFactory implements Factory<UpdateUserFromSocialUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the repository the use case is built on. It is looked up lazily, only inside get().
   */
  private final Provider<UpdateUserRepository> provider;

  public UpdateUserUseCaseFactory(UseCaseModule module, Provider<UpdateUserRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UpdateUserFromSocialUseCase get() {
    // Every call resolves the repository first and then asks the module for a use case built on
    // it, so the module decides whether instances are shared.
    return provideUpdateUserUseCase(module, provider.get());
  }

  public static UpdateUserUseCaseFactory create(UseCaseModule module, Provider<UpdateUserRepository> provider) {
    return new UpdateUserUseCaseFactory(module, provider);
  }

  public static UpdateUserFromSocialUseCase provideUpdateUserUseCase(UseCaseModule instance, UpdateUserRepository repository) {
    return Preconditions.checkNotNull(instance.provideUpdateUserUseCase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
