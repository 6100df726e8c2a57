/*
 * Builds an ApolloMessageCountUseCase from UseCaseModule and a MessageCountRepository. get()
 * resolves the repository provider and passes the result with the module to the static
 * provideUseCase. That method has the module build the use case and rejects null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.MessageCountRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase;

public final class MessageCountUseCaseFactory implements Factory<ApolloMessageCountUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved lazily inside get(), so each build asks the provider for the repository again.
   */
  private final Provider<MessageCountRepository> repositoryProvider;

  public MessageCountUseCaseFactory(
      UseCaseModule module, Provider<MessageCountRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApolloMessageCountUseCase get() {
    return provideUseCase(module, repositoryProvider.get());
  }

  public static MessageCountUseCaseFactory create(
      UseCaseModule module, Provider<MessageCountRepository> repositoryProvider) {
    return new MessageCountUseCaseFactory(module, repositoryProvider);
  }

  public static ApolloMessageCountUseCase provideUseCase(
      UseCaseModule instance, MessageCountRepository repository) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideApolloMessageCountUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
