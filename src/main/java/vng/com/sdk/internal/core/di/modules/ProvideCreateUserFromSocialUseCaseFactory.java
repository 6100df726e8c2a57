/*
 * Supplies CreateUserFromSocialUseCase objects by passing a CreateUserRepository to
 * UseCaseModule.provideCreateUserFromSocialUseCase. get() resolves the repository provider and
 * forwards the result to the static helper. The helper calls the module method with that
 * repository and throws a NullPointerException with the quoted message if the module returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.CreateUserRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase;

public final class ProvideCreateUserFromSocialUseCaseFactory implements Factory<CreateUserFromSocialUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved on every get(), so each use case receives whatever repository the binding yields at
   * that call.
   */
  private final Provider<CreateUserRepository> repositoryProvider;

  public ProvideCreateUserFromSocialUseCaseFactory(UseCaseModule module,
      Provider<CreateUserRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateUserFromSocialUseCase get() {
    return provideCreateUserFromSocialUseCase(module, repositoryProvider.get());
  }

  public static ProvideCreateUserFromSocialUseCaseFactory create(UseCaseModule module,
      Provider<CreateUserRepository> repositoryProvider) {
    return new ProvideCreateUserFromSocialUseCaseFactory(module, repositoryProvider);
  }

  public static CreateUserFromSocialUseCase provideCreateUserFromSocialUseCase(UseCaseModule instance,
      CreateUserRepository repository) {
    return Preconditions.checkNotNull(instance.provideCreateUserFromSocialUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
