/*
 * Dagger factory for ActivityTracker that uses both constructor and field injection. get builds
 * the tracker from a Context and a MigrationManager, then sets permissionUseCase through
 * LocalStoreInjector.injectController before returning it. newInstance does only the constructor
 * step, so callers that use it must inject the controller themselves.
 */
package vng.com.sdk.internal.core.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase;
import vng.com.sdk.internal.core.migration.MigrationManager;

public final class LocalStoreFactory implements Factory<ActivityTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<MigrationManager> migrationDataProvider;

  private final Provider<PermissionUseCase> controllerProvider;

  public LocalStoreFactory(Provider<Context> contextProvider,
      Provider<MigrationManager> migrationDataProvider,
      Provider<PermissionUseCase> controllerProvider) {
    this.contextProvider = contextProvider;
    this.migrationDataProvider = migrationDataProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ActivityTracker get() {
    ActivityTracker instance = new ActivityTracker(contextProvider.get(), migrationDataProvider.get());
    // This step must come after construction, so the injected permissionUseCase is assigned only
    // once the constructor has returned.
    LocalStoreInjector.injectController(instance, controllerProvider.get());
    return instance;
  }

  public static LocalStoreFactory create(Provider<Context> contextProvider,
      Provider<MigrationManager> migrationDataProvider,
      Provider<PermissionUseCase> controllerProvider) {
    return new LocalStoreFactory(contextProvider, migrationDataProvider, controllerProvider);
  }

  /** Proxies {@link ActivityTracker#ActivityTracker}. */
  public static ActivityTracker newInstance(Context context, MigrationManager migrationData) {
    return new ActivityTracker(context, migrationData);
  }
}
