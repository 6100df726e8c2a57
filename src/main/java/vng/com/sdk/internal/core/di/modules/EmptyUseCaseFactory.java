/*
 * Supplies the ZingIDForgotPasswordUseCase binding from UseCaseModule.provideEmptyUseCase. That
 * method takes no injected inputs, so the factory holds only the module.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCase;

public final class EmptyUseCaseFactory implements Factory<ZingIDForgotPasswordUseCase> {
  private final UseCaseModule module;

  public EmptyUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public ZingIDForgotPasswordUseCase get() {
    return provideEmptyUseCase(module);
  }

  public static EmptyUseCaseFactory create(UseCaseModule module) {
    return new EmptyUseCaseFactory(module);
  }

  public static ZingIDForgotPasswordUseCase provideEmptyUseCase(UseCaseModule instance) {
    // A null result fails here with a NullPointerException. A non-null result passes through
    // unchanged, with nothing cached between calls.
    return Preconditions.checkNotNull(instance.provideEmptyUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
