/*
 * Builds AppInboxPageViewModel objects from two providers, one for the inbox message use case and
 * one for the message-read use case. create wires the providers, get resolves both on every call,
 * and newInstance holds the only constructor call, so any change to the view model's constructor
 * is made there.
 */
package vng.com.sdk.internal.core.ui.fragments.appInbox.page;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCase;
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCase;

public final class AppInboxPageFactory implements Factory<AppInboxPageViewModel> {
  private final Provider<ApolloAppInboxMessageUseCase> firstUseCaseProvider;

  private final Provider<ApolloAppInboxMessageReadUseCase> secondUseCaseProvider;

  public AppInboxPageFactory(Provider<ApolloAppInboxMessageUseCase> firstUseCaseProvider,
      Provider<ApolloAppInboxMessageReadUseCase> secondUseCaseProvider) {
    this.firstUseCaseProvider = firstUseCaseProvider;
    this.secondUseCaseProvider = secondUseCaseProvider;
  }

  @Override
  public AppInboxPageViewModel get() {
    // Message use case goes first and the message-read use case second, matching the constructor's
    // parameter order; swapping them would not compile because the types differ.
    return newInstance(firstUseCaseProvider.get(), secondUseCaseProvider.get());
  }

  public static AppInboxPageFactory create(
      Provider<ApolloAppInboxMessageUseCase> firstUseCaseProvider,
      Provider<ApolloAppInboxMessageReadUseCase> secondUseCaseProvider) {
    return new AppInboxPageFactory(firstUseCaseProvider, secondUseCaseProvider);
  }

  public static AppInboxPageViewModel newInstance(ApolloAppInboxMessageUseCase firstUseCase,
      ApolloAppInboxMessageReadUseCase secondUseCase) {
    return new AppInboxPageViewModel(firstUseCase, secondUseCase);
  }
}
