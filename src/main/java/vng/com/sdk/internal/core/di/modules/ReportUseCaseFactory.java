/*
 * Supplies an ApolloAppInboxCategoryUseCase by resolving an AppInboxCategoryRepository and passing
 * it to UseCaseModule.provideApolloAppInboxCategoryUseCase. get pulls the repository from its
 * provider on every call, then delegates to the static provideReportUseCase, which enforces a
 * non-null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.repositories.AppInboxCategoryRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCase;

public final class ReportUseCaseFactory implements Factory<ApolloAppInboxCategoryUseCase> {
  private final UseCaseModule module;

  private final javax.inject.Provider<AppInboxCategoryRepository> repositoryProvider;

  public ReportUseCaseFactory(
      UseCaseModule module, javax.inject.Provider<AppInboxCategoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApolloAppInboxCategoryUseCase get() {
    // Nothing is memoised here, so repeated get calls re-resolve the repository and re-run the
    // module method.
    return provideReportUseCase(module, repositoryProvider.get());
  }

  public static ReportUseCaseFactory create(
      UseCaseModule module, javax.inject.Provider<AppInboxCategoryRepository> repositoryProvider) {
    return new ReportUseCaseFactory(module, repositoryProvider);
  }

  public static ApolloAppInboxCategoryUseCase provideReportUseCase(
      UseCaseModule instance, AppInboxCategoryRepository repository) {
    // A null use case from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideApolloAppInboxCategoryUseCase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
