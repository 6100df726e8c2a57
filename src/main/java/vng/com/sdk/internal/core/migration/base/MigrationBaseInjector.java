/*
 * Fills the six dependency fields of an already constructed BaseUserMigration: five encrypted
 * serializers, one each for the user, game, Zalo, tracking and payment config models, plus the SDK
 * log database. The constructor and create only store the six providers, so nothing is resolved
 * until injectMembers runs. injectMembers then takes one value from each provider and passes it to
 * the matching static setter. Those setters can also be called on their own to set a single field
 * without a provider.
 */
package vng.com.sdk.internal.core.migration.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;

public final class MigrationBaseInjector implements MembersInjector<BaseUserMigration> {
  /**
   * Each serializer provider is typed by its config model, so the generic type alone decides which
   * serializer reaches which field of the migration.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  private final Provider<SDKLogDatabase> sdkLogDatabaseProvider;

  public MigrationBaseInjector(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> sdkLogDatabaseProvider) {
    this.userConfigProvider = userConfigProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.sdkLogDatabaseProvider = sdkLogDatabaseProvider;
  }

  /**
   * Builds an injector from the six providers, exactly as the constructor does, but returns it as
   * the MembersInjector interface.
   */
  public static MembersInjector<BaseUserMigration> create(
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> sdkLogDatabaseProvider) {
    return new MigrationBaseInjector(userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, sdkLogDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseUserMigration instance) {
    injectUserConfig(instance, userConfigProvider.get());
    injectGameConfig(instance, gameConfigProvider.get());
    injectZaloConfig(instance, zaloConfigProvider.get());
    injectTrackingConfig(instance, trackingConfigProvider.get());
    injectPaymentConfig(instance, paymentConfigProvider.get());
    injectSdkLogDatabase(instance, sdkLogDatabaseProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be visible from this package
   * and any value passed, null included, is stored as is.
   */
  public static void injectUserConfig(BaseUserMigration instance,
      EncryptedDataStoreSerializer<UserConfig> userConfig) {
    instance.userConfig = userConfig;
  }

  public static void injectGameConfig(BaseUserMigration instance,
      EncryptedDataStoreSerializer<GameConfig> gameConfig) {
    instance.gameConfig = gameConfig;
  }

  public static void injectZaloConfig(BaseUserMigration instance,
      EncryptedDataStoreSerializer<ZaloConfig> zaloConfig) {
    instance.zaloConfig = zaloConfig;
  }

  public static void injectTrackingConfig(BaseUserMigration instance,
      EncryptedDataStoreSerializer<TrackingConfig> trackingConfig) {
    instance.trackingConfig = trackingConfig;
  }

  public static void injectPaymentConfig(BaseUserMigration instance,
      EncryptedDataStoreSerializer<PaymentConfig> paymentConfig) {
    instance.paymentConfig = paymentConfig;
  }

  /**
   * Set last, so code that reads sdkLogDatabase while injection is still running sees whatever the
   * field held before.
   */
  public static void injectSdkLogDatabase(BaseUserMigration instance,
      SDKLogDatabase sdkLogDatabase) {
    instance.sdkLogDatabase = sdkLogDatabase;
  }
}
