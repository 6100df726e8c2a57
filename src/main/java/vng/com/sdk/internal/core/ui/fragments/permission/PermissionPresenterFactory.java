/*
 * Builds PermissionViewModel objects for the injection framework. Each get() call asks the stored
 * PermissionUseCase provider for a value and passes it to newInstance, which constructs a new view
 * model. create is a static route to the constructor.
 */
package vng.com.sdk.internal.core.ui.fragments.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase;

public final class PermissionPresenterFactory implements Factory<PermissionViewModel> {
  private final Provider<PermissionUseCase> permissionUseCaseProvider;

  public PermissionPresenterFactory(Provider<PermissionUseCase> permissionUseCaseProvider) {
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  @Override
  public PermissionViewModel get() {
    return newInstance(permissionUseCaseProvider.get());
  }

  public static PermissionPresenterFactory create(Provider<PermissionUseCase> permissionUseCaseProvider) {
    return new PermissionPresenterFactory(permissionUseCaseProvider);
  }

  public static PermissionViewModel newInstance(PermissionUseCase permissionUseCase) {
    return new PermissionViewModel(permissionUseCase);
  }
}
