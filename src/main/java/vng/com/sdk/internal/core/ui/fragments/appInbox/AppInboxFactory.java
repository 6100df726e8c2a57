/*
 * Builds AppInboxViewModel objects from two providers, one for the inbox category use case and one
 * for the message count use case. create wires the providers into a factory, get resolves both
 * providers on every call, and newInstance is the single place the view model constructor is
 * called.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase;

public final class AppInboxFactory implements Factory<AppInboxViewModel> {
  private final Provider<ApolloAppInboxCategoryUseCase> firstUseCaseProvider;

  private final Provider<ApolloMessageCountUseCase> secondUseCaseProvider;

  public AppInboxFactory(Provider<ApolloAppInboxCategoryUseCase> firstUseCaseProvider,
      Provider<ApolloMessageCountUseCase> secondUseCaseProvider) {
    this.firstUseCaseProvider = firstUseCaseProvider;
    this.secondUseCaseProvider = secondUseCaseProvider;
  }

  @Override
  public AppInboxViewModel get() {
    // Argument order must match the constructor: category use case first, message count use case
    // second. Both providers are queried on each get, so nothing is held between calls.
    return newInstance(firstUseCaseProvider.get(), secondUseCaseProvider.get());
  }

  public static AppInboxFactory create(
      Provider<ApolloAppInboxCategoryUseCase> firstUseCaseProvider,
      Provider<ApolloMessageCountUseCase> secondUseCaseProvider) {
    return new AppInboxFactory(firstUseCaseProvider, secondUseCaseProvider);
  }

  public static AppInboxViewModel newInstance(ApolloAppInboxCategoryUseCase firstUseCase,
      ApolloMessageCountUseCase secondUseCase) {
    return new AppInboxViewModel(firstUseCase, secondUseCase);
  }
}
