/*
 * Provides one encrypted store per config model plus the SDK log database, all as component
 * singletons. Each store is a small subclass of EncryptedDataStoreSerializer, built from the app
 * context and the injected StreamCipher. It supplies only its value class, file name and default
 * value. The log database name flows through the LogDatabaseName qualifier into
 * SDKLogDatabase.getDatabase.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.PaymentConfig
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.data.models.ZaloConfig
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.security.StreamCipher
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.LogDatabaseName

@Module
internal class SdkConfigModule {

    @Provides
    @Singleton
    fun provideGameConfigStore(
        @AppContext context: Context,
        crypto: StreamCipher
    ): EncryptedDataStoreSerializer<GameConfig> {
        return GameConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun providePaymentConfigStore(
        @AppContext context: Context,
        crypto: StreamCipher
    ): EncryptedDataStoreSerializer<PaymentConfig> {
        return PaymentConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun provideTrackingConfigStore(
        @AppContext context: Context,
        crypto: StreamCipher
    ): EncryptedDataStoreSerializer<TrackingConfig> {
        return TrackingConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun provideUserConfigStore(
        @AppContext context: Context,
        crypto: StreamCipher
    ): EncryptedDataStoreSerializer<UserConfig> {
        return UserConfigStore(context, crypto)
    }

    @Provides
    @Singleton
    fun provideZaloConfigStore(
        @AppContext context: Context,
        crypto: StreamCipher
    ): EncryptedDataStoreSerializer<ZaloConfig> {
        return ZaloConfigStore(context, crypto)
    }

    /**
     * Passed as the name argument of getDatabase; the qualifier keeps it apart from other String
     * bindings such as the IronSource asset name.
     */
    @Provides
    @Singleton
    @LogDatabaseName
    fun provideLogName(): String {
        return "sdk_logs"
    }

    /**
     * Being a singleton, getDatabase is called once per component and the result is shared.
     */
    @Provides
    @Singleton
    fun provideSdkLogDatabase(
        @AppContext context: Context,
        @LogDatabaseName logName: String
    ): SDKLogDatabase {
        return SDKLogDatabase.getDatabase(context, logName)
    }

    /**
     * defaultInstance is created once per store, so defaultValue returns the same GameConfig
     * object on every read rather than a fresh one.
     */
    class GameConfigStore(context: Context, crypto: StreamCipher) :
        EncryptedDataStoreSerializer<GameConfig>(context, crypto) {
        private val defaultInstance = GameConfig()
        override fun getValueClass(): Class<GameConfig> = GameConfig::class.java
        /**
         * File names differ between the five stores and do not follow the model names, as
         * UserConfigStore's userInfo.pb shows. Changing one changes the name handed to the base
         * class.
         */
        override fun getFileName(): String = "sdkConfig.pb"
        override val defaultValue: GameConfig get() = defaultInstance
    }

    /**
     * Same pattern as GameConfigStore, for PaymentConfig under paymentConfig.pb.
     */
    class PaymentConfigStore(context: Context, crypto: StreamCipher) :
        EncryptedDataStoreSerializer<PaymentConfig>(context, crypto) {
        private val defaultInstance = PaymentConfig()
        override fun getValueClass(): Class<PaymentConfig> = PaymentConfig::class.java
        override fun getFileName(): String = "paymentConfig.pb"
        override val defaultValue: PaymentConfig get() = defaultInstance
    }

    /**
     * Same pattern, for TrackingConfig under trackingConfig.pb.
     */
    class TrackingConfigStore(context: Context, crypto: StreamCipher) :
        EncryptedDataStoreSerializer<TrackingConfig>(context, crypto) {
        private val defaultInstance = TrackingConfig()
        override fun getValueClass(): Class<TrackingConfig> = TrackingConfig::class.java
        override fun getFileName(): String = "trackingConfig.pb"
        override val defaultValue: TrackingConfig get() = defaultInstance
    }

    /**
     * Same pattern, for UserConfig under userInfo.pb.
     */
    class UserConfigStore(context: Context, crypto: StreamCipher) :
        EncryptedDataStoreSerializer<UserConfig>(context, crypto) {
        private val defaultInstance = UserConfig()
        override fun getValueClass(): Class<UserConfig> = UserConfig::class.java
        override fun getFileName(): String = "userInfo.pb"
        override val defaultValue: UserConfig get() = defaultInstance
    }

    /**
     * Same pattern, for ZaloConfig under zaloConfig.pb.
     */
    class ZaloConfigStore(context: Context, crypto: StreamCipher) :
        EncryptedDataStoreSerializer<ZaloConfig>(context, crypto) {
        private val defaultInstance = ZaloConfig()
        override fun getValueClass(): Class<ZaloConfig> = ZaloConfig::class.java
        override fun getFileName(): String = "zaloConfig.pb"
        override val defaultValue: ZaloConfig get() = defaultInstance
    }
}
