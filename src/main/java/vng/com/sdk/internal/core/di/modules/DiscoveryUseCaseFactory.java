/*
 * Builds an ApolloDiscoveryUseCase from UseCaseModule, a DiscoveryRepository and an
 * UpdateUserRepository. Each get() resolves both repository providers and passes the results with
 * the module to the static provideUseCase. That method has the module build the use case and
 * throws if it returns null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.DiscoveryRepository;
import vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase;

public final class DiscoveryUseCaseFactory implements Factory<ApolloDiscoveryUseCase> {
  private final UseCaseModule module;

  /**
   * The first slot holds the DiscoveryRepository, which provideUseCase receives as repository.
   */
  private final Provider<DiscoveryRepository> firstRepositoryProvider;

  /**
   * The second slot holds the UpdateUserRepository, which provideUseCase receives as
   * updateUserRepository.
   */
  private final Provider<UpdateUserRepository> secondRepositoryProvider;

  public DiscoveryUseCaseFactory(
      UseCaseModule module, Provider<DiscoveryRepository> firstRepositoryProvider,
      Provider<UpdateUserRepository> secondRepositoryProvider) {
    this.module = module;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public ApolloDiscoveryUseCase get() {
    // The DiscoveryRepository is resolved before the UpdateUserRepository, and both providers are
    // asked again on each call.
    return provideUseCase(module, firstRepositoryProvider.get(), secondRepositoryProvider.get());
  }

  public static DiscoveryUseCaseFactory create(
      UseCaseModule module, Provider<DiscoveryRepository> firstRepositoryProvider,
      Provider<UpdateUserRepository> secondRepositoryProvider) {
    return new DiscoveryUseCaseFactory(module, firstRepositoryProvider, secondRepositoryProvider);
  }

  public static ApolloDiscoveryUseCase provideUseCase(UseCaseModule instance,
      DiscoveryRepository repository, UpdateUserRepository updateUserRepository) {
    // A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApolloDiscoveryUseCase(repository, updateUserRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
