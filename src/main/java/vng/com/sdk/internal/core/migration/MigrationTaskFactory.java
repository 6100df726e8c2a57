/*
 * Dagger factory for MigrationManager, which is built around a single UserMigrator taken from its
 * provider. When that provider is DataMigrationFactory, the migrator arrives with all of its
 * fields already injected.
 */
package vng.com.sdk.internal.core.migration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationTaskFactory implements Factory<MigrationManager> {
  private final Provider<UserMigrator> migrationProvider;

  public MigrationTaskFactory(Provider<UserMigrator> migrationProvider) {
    this.migrationProvider = migrationProvider;
  }

  @Override
  public MigrationManager get() {
    // Each get asks the provider again, so managers share a migrator only if that binding is
    // scoped.
    return new MigrationManager(migrationProvider.get());
  }

  public static MigrationTaskFactory create(Provider<UserMigrator> migrationProvider) {
    return new MigrationTaskFactory(migrationProvider);
  }

  /** Proxies {@link MigrationManager#MigrationManager}. */
  public static MigrationManager newInstance(UserMigrator migrationBase) {
    return new MigrationManager(migrationBase);
  }
}
