/*
 * Builds a SendLogUseCase from a LogRepository. get() resolves the repository through its Provider
 * and hands it to UseCaseModule.provideSendLogUseCase, which must not return null.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.LogRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase;

public final class SendLogUseCaseFactory implements Factory<SendLogUseCase> {
  private final UseCaseModule module;

  /**
   * A Provider, so the log repository is looked up at each get() call and not when this factory is
   * constructed.
   */
  private final Provider<LogRepository> repositoryProvider;

  public SendLogUseCaseFactory(UseCaseModule module,
      Provider<LogRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendLogUseCase get() {
    // Resolves the repository afresh on every call; whether the same repository is reused depends
    // on that provider.
    return provideSendLogUseCase(module, repositoryProvider.get());
  }

  public static SendLogUseCaseFactory create(UseCaseModule module,
      Provider<LogRepository> repositoryProvider) {
    return new SendLogUseCaseFactory(module, repositoryProvider);
  }

  public static SendLogUseCase provideSendLogUseCase(UseCaseModule instance,
      LogRepository repository) {
    // A null use case from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSendLogUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
