/*
 * Dagger factory for UserMigrator that uses both constructor and field injection. The constructor
 * takes a PreferenceStore, a Context and a boolean debug flag. get then sets six more dependencies
 * through MigrationBaseInjector: five EncryptedDataStoreSerializer instances, one for each config
 * type, plus the SDKLogDatabase. The static newInstance does only the constructor step, so a
 * migrator built with it lacks those six fields until DataMigrationInjector or
 * MigrationBaseInjector fills them.
 */
package vng.com.sdk.internal.core.migration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.data.models.PaymentConfig;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.models.UserConfig;
import vng.com.sdk.internal.core.data.models.ZaloConfig;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer;
import vng.com.sdk.internal.core.helper.PreferenceStore;
import vng.com.sdk.internal.core.migration.base.MigrationBaseInjector;

public final class DataMigrationFactory implements Factory<UserMigrator> {
  private final Provider<PreferenceStore> controllerProvider;

  private final Provider<Context> contextProvider;

  /**
   * This is a boxed Boolean that get unboxes, so a null from this provider throws
   * NullPointerException before the migrator is built.
   */
  private final Provider<Boolean> debugProvider;

  /**
   * This provider, the four serializer providers below it and databaseProvider feed only field
   * injection, never the constructor.
   */
  private final Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider;

  private final Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider;

  private final Provider<SDKLogDatabase> databaseProvider;

  public DataMigrationFactory(Provider<PreferenceStore> controllerProvider,
      Provider<Context> contextProvider,
      Provider<Boolean> debugProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> databaseProvider) {
    this.controllerProvider = controllerProvider;
    this.contextProvider = contextProvider;
    this.debugProvider = debugProvider;
    this.userConfigProvider = userConfigProvider;
    this.gameConfigProvider = gameConfigProvider;
    this.zaloConfigProvider = zaloConfigProvider;
    this.trackingConfigProvider = trackingConfigProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserMigrator get() {
    // Only three of the nine providers go to the constructor; the other six are applied once the
    // object exists.
    UserMigrator instance = new UserMigrator(controllerProvider.get(), contextProvider.get(), debugProvider.get().booleanValue());
    // The six setter calls run in a fixed sequence, and get returns the instance only after all of
    // them have finished; an exception from any provider leaves the half-built migrator
    // unreturned.
    MigrationBaseInjector.injectUserConfig(instance, userConfigProvider.get());
    MigrationBaseInjector.injectGameConfig(instance, gameConfigProvider.get());
    MigrationBaseInjector.injectZaloConfig(instance, zaloConfigProvider.get());
    MigrationBaseInjector.injectTrackingConfig(instance, trackingConfigProvider.get());
    MigrationBaseInjector.injectPaymentConfig(instance, paymentConfigProvider.get());
    MigrationBaseInjector.injectSdkLogDatabase(instance, databaseProvider.get());
    return instance;
  }

  public static DataMigrationFactory create(Provider<PreferenceStore> controllerProvider,
      Provider<Context> contextProvider,
      Provider<Boolean> debugProvider,
      Provider<EncryptedDataStoreSerializer<UserConfig>> userConfigProvider,
      Provider<EncryptedDataStoreSerializer<GameConfig>> gameConfigProvider,
      Provider<EncryptedDataStoreSerializer<ZaloConfig>> zaloConfigProvider,
      Provider<EncryptedDataStoreSerializer<TrackingConfig>> trackingConfigProvider,
      Provider<EncryptedDataStoreSerializer<PaymentConfig>> paymentConfigProvider,
      Provider<SDKLogDatabase> databaseProvider) {
    // create only stores the providers and calls none of them, so nothing is built until get runs.
    return new DataMigrationFactory(controllerProvider, contextProvider, debugProvider, userConfigProvider, gameConfigProvider, zaloConfigProvider, trackingConfigProvider, paymentConfigProvider, databaseProvider);
  }

  /** Proxies {@link UserMigrator#UserMigrator}. */
  public static UserMigrator newInstance(PreferenceStore controller, Context context,
      boolean debug) {
    // The object returned here has none of the six field-injected dependencies set.
    return new UserMigrator(controller, context, debug);
  }
}
