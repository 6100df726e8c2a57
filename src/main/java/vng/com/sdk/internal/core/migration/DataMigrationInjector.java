/*
 * Dagger members injector for an existing UserMigrator that sets six fields through the static
 * setters of MigrationBaseInjector: five EncryptedDataStoreSerializer instances, one each for
 * UserConfig, GameConfig, ZaloConfig, TrackingConfig and PaymentConfig, and an SDKLogDatabase. It
 * does the same field step as DataMigrationFactory.get but skips construction, so it fits a
 * migrator built some other way, such as through DataMigrationFactory.newInstance.
 */
package vng.com.sdk.internal.core.migration;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.migration.base.MigrationBaseInjector;

public final class DataMigrationInjector implements MembersInjector<UserMigrator> {
  /**
   * Each provider is read once per injectMembers call, so an unscoped binding gives a new object
   * on every injection.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  private final Provider<SDKLogDatabase> databaseProvider;

  public DataMigrationInjector(Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> databaseProvider) {
    this.userConfigProvider = userConfigProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<UserMigrator> create(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> databaseProvider) {
    return new DataMigrationInjector(userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, databaseProvider);
  }

  @Override
  public void injectMembers(UserMigrator instance) {
    // These are the same setters that DataMigrationFactory.get calls, in the same sequence, so the
    // two paths leave a migrator in the same state.
    MigrationBaseInjector.injectUserConfig(instance, userConfigProvider.get());
    MigrationBaseInjector.injectGameConfig(instance, gameConfigProvider.get());
    MigrationBaseInjector.injectZaloConfig(instance, zaloConfigProvider.get());
    MigrationBaseInjector.injectTrackingConfig(instance, trackingConfigProvider.get());
    MigrationBaseInjector.injectPaymentConfig(instance, paymentConfigProvider.get());
    // The database is set last. If a provider throws partway through, the fields set before it
    // stay assigned and the later ones stay unset.
    MigrationBaseInjector.injectSdkLogDatabase(instance, databaseProvider.get());
  }
}
