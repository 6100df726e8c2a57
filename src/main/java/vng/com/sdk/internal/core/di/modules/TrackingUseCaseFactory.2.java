/*
 * Builds an ApolloTrackingUseCase from UseCaseModule, a TrackingRepository and an SDKLogDatabase.
 * Each get() resolves both providers and passes the results with the module to the static
 * provideUseCase. That method has the module build the use case and throws on a null result.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.domain.repositories.TrackingRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase;

public final class TrackingUseCaseFactory implements Factory<ApolloTrackingUseCase> {
  private final UseCaseModule module;

  private final Provider<TrackingRepository> repositoryProvider;

  /**
   * Yields the SDKLogDatabase, which the module receives alongside the repository.
   */
  private final Provider<SDKLogDatabase> databaseProvider;

  public TrackingUseCaseFactory(
      UseCaseModule module, Provider<TrackingRepository> repositoryProvider,
      Provider<SDKLogDatabase> databaseProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ApolloTrackingUseCase get() {
    // The repository is resolved before the database, and both providers are asked again on every
    // call.
    return provideUseCase(module, repositoryProvider.get(), databaseProvider.get());
  }

  public static TrackingUseCaseFactory create(
      UseCaseModule module, Provider<TrackingRepository> repositoryProvider,
      Provider<SDKLogDatabase> databaseProvider) {
    return new TrackingUseCaseFactory(module, repositoryProvider, databaseProvider);
  }

  public static ApolloTrackingUseCase provideUseCase(UseCaseModule instance,
      TrackingRepository repository, SDKLogDatabase database) {
    // A null use case from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTrackingUseCase(repository, database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
