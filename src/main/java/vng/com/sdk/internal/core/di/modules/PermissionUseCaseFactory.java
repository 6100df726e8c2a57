/*
 * Supplies a PermissionUseCase from UseCaseModule.provideDefaultUseCase, which takes no arguments.
 * get() shares the static path that rejects a null use case.
 */
package vng.com.sdk.internal.core.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase;

public final class PermissionUseCaseFactory implements Factory<PermissionUseCase> {
  private final UseCaseModule module;

  public PermissionUseCaseFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public PermissionUseCase get() {
    return provideDefaultUseCase(module);
  }

  /**
   * Equivalent to the constructor; only the module reference is stored here.
   */
  public static PermissionUseCaseFactory create(UseCaseModule module) {
    return new PermissionUseCaseFactory(module);
  }

  public static PermissionUseCase provideDefaultUseCase(UseCaseModule instance) {
    // Throws NullPointerException with this message when the module returns null. Each call asks
    // the module again.
    return Preconditions.checkNotNull(instance.provideDefaultUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
