/*
 * Builds the SdkUseCase binding by resolving an SdkRepository and handing it to
 * UseCaseModule.provideSdkUseCase, so the use case's data source is whatever repository the
 * provider yields.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.repositories.SdkRepository;
import vng.com.sdk.internal.core.domain.usecases.interfaces.SdkUseCase;

public final class SdkUseCaseFactory implements Factory<SdkUseCase> {
  private final UseCaseModule module;

  private final Provider<SdkRepository> provider;

  public SdkUseCaseFactory(UseCaseModule module, Provider<SdkRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SdkUseCase get() {
    // The repository is resolved on each get(), before the module call, so a failure in building
    // it stops the use case from being created.
    return provideSdkUseCase(module, provider.get());
  }

  public static SdkUseCaseFactory create(UseCaseModule module, Provider<SdkRepository> provider) {
    return new SdkUseCaseFactory(module, provider);
  }

  public static SdkUseCase provideSdkUseCase(UseCaseModule instance, SdkRepository repository) {
    return Preconditions.checkNotNull(instance.provideSdkUseCase(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
