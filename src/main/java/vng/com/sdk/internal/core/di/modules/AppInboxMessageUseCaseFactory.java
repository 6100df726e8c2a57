/*
 * Builds an ApolloAppInboxMessageUseCase from UseCaseModule and an AppInboxMessageRepository.
 * get() resolves the repository provider and passes the repository with the module to the static
 * provideUseCase. That method has the module build the use case and refuses a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCase;

public final class AppInboxMessageUseCaseFactory implements Factory<ApolloAppInboxMessageUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved only when get() runs, so the repository is looked up again on every build.
   */
  private final Provider<AppInboxMessageRepository> repositoryProvider;

  public AppInboxMessageUseCaseFactory(
      UseCaseModule module, Provider<AppInboxMessageRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApolloAppInboxMessageUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static AppInboxMessageUseCaseFactory create(
      UseCaseModule module, Provider<AppInboxMessageRepository> repositoryProvider) {
    return new AppInboxMessageUseCaseFactory(module, repositoryProvider);
  }

  public static ApolloAppInboxMessageUseCase provideUseCase(
      UseCaseModule instance, AppInboxMessageRepository repository) {
    // Throws a NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideApolloAppInboxMessageUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
