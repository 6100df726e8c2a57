/*
 * Builds an ApolloAppInboxMessageReadUseCase from UseCaseModule and an
 * AppInboxMessageReadRepository. On each get(), the repository provider is resolved first, and its
 * result goes with the module to the static provideUseCase. That method has the module build the
 * use case and rejects a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageReadRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCase;

public final class AppInboxMessageReadUseCaseFactory implements Factory<ApolloAppInboxMessageReadUseCase> {
  private final UseCaseModule module;

  /**
   * Kept as a Provider and resolved inside get(), not in the constructor, so each build asks the
   * provider for the repository again.
   */
  private final Provider<AppInboxMessageReadRepository> repositoryProvider;

  public AppInboxMessageReadUseCaseFactory(
      UseCaseModule module, Provider<AppInboxMessageReadRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApolloAppInboxMessageReadUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static AppInboxMessageReadUseCaseFactory create(
      UseCaseModule module, Provider<AppInboxMessageReadRepository> repositoryProvider) {
    return new AppInboxMessageReadUseCaseFactory(module, repositoryProvider);
  }

  /**
   * Static so that callers holding a module and a repository can build the use case without
   * creating a factory.
   */
  public static ApolloAppInboxMessageReadUseCase provideUseCase(
      UseCaseModule instance, AppInboxMessageReadRepository repository) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideApolloAppInboxMessageReadUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
