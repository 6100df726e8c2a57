/*
 * Dagger members injector that sets the permissionUseCase field of an existing ActivityTracker.
 * injectMembers takes a PermissionUseCase from its provider, and the static injectController is
 * the shared setter that LocalStoreFactory also calls.
 */
package vng.com.sdk.internal.core.helper;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase;

public final class LocalStoreInjector implements MembersInjector<ActivityTracker> {
  private final Provider<PermissionUseCase> controllerProvider;

  public LocalStoreInjector(Provider<PermissionUseCase> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  public static MembersInjector<ActivityTracker> create(Provider<PermissionUseCase> controllerProvider) {
    return new LocalStoreInjector(controllerProvider);
  }

  @Override
  public void injectMembers(ActivityTracker instance) {
    injectController(instance, controllerProvider.get());
  }
  public static void injectController(ActivityTracker instance, PermissionUseCase controller) {
    // This is a direct field write, so the field must stay visible to this package; any value set
    // earlier is overwritten.
    instance.permissionUseCase = controller;
  }
}
