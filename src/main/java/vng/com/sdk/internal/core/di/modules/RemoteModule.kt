package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import vng.com.sdk.internal.core.data.local.executors.BootInfoExecutor
import vng.com.sdk.internal.core.data.local.executors.IpInfoExecutor
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.remote.executors.AcceptPolicyTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.ApolloTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.LatencyTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.PassLogExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SendLogExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SubmitTrackingExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.SecureAccountCustomExecutor
import vng.com.sdk.internal.core.data.remote.executors.GenericExecutor
import vng.com.sdk.internal.core.data.remote.executors.AppInboxCategoryExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.AppInboxMessageExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.AppInboxMessageReadExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.DiscoveryExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.MessageCountExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.BootInfoExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.ConfigTimeExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.CountryExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.CreateOrderExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.EmptyOrderExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.EmailForgotPasswordExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.EventButtonExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.FreeTranslateExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.GuestForgotPasswordExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.InitSecureExecutor
import vng.com.sdk.internal.core.data.remote.executors.InvalidateSecureAccountExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.MappingGuestExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.PopupLoginExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.PrivateTranslateExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.RecoveryGuestExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.RewardRegistrationExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.UpdateExtInfoExecutorImpl
import vng.com.sdk.internal.core.data.remote.executors.VerifyReceiptExecutorImpl
import vng.com.sdk.internal.core.domain.remote.executors.AcceptPolicyTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxCategoryExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageReadExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ApolloDiscoveryExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ApolloMessageCountExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ApolloTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.executors.BootExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ConfigTimeExecutor
import vng.com.sdk.internal.core.domain.remote.executors.CountryExecutor
import vng.com.sdk.internal.core.domain.remote.executors.CreateOrderExecutor
import vng.com.sdk.internal.core.domain.remote.executors.CreateUserExecutor
import vng.com.sdk.internal.core.domain.remote.executors.EmailForgotPasswordExecutor
import vng.com.sdk.internal.core.domain.remote.executors.EventButtonExecutor
import vng.com.sdk.internal.core.domain.remote.executors.FreeTranslateExecutor
import vng.com.sdk.internal.core.domain.remote.executors.GuestForgotPasswordExecutor
import vng.com.sdk.internal.core.domain.remote.executors.InitSecureAccountExecutor
import vng.com.sdk.internal.core.domain.remote.executors.InvalidateSecureAccountExecutor
import vng.com.sdk.internal.core.domain.remote.executors.LatencyTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.executors.MappingGuestExecutor
import vng.com.sdk.internal.core.domain.remote.executors.PassLogExecutor
import vng.com.sdk.internal.core.domain.remote.executors.PopupLoginExecutor
import vng.com.sdk.internal.core.domain.remote.executors.PrivateTranslateExecutor
import vng.com.sdk.internal.core.domain.remote.executors.RecoveryGuestExecutor
import vng.com.sdk.internal.core.domain.remote.executors.RewardRegistrationExecutor
import vng.com.sdk.internal.core.domain.remote.executors.SecureAccountExecutor
import vng.com.sdk.internal.core.domain.remote.executors.ALogExecutor
import vng.com.sdk.internal.core.domain.remote.executors.SubmitTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.executors.UpdateExtInfoExecutor
import vng.com.sdk.internal.core.domain.remote.executors.UserInfoExecutor
import vng.com.sdk.internal.core.domain.remote.executors.VerifyReceiptExecutor
import vng.com.sdk.internal.core.domain.local.BootLocalSource
import vng.com.sdk.internal.core.domain.local.CountryLocalSource
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer

@Module
internal open class RemoteModule {

    /**
     * Binds SecureAccountExecutor to SecureAccountCustomExecutor. The method is open and can be
     * overridden like the others.
     */
    @Provides
    open fun provideSecureAccountExecutor(): SecureAccountExecutor = SecureAccountCustomExecutor()

    /**
     * Provides the [ALogExecutor] implementation used for sending logs.
     *
     * @return A [ALogExecutor] instance.
     */
    @Provides
    open fun provideSendLogExecutor(): ALogExecutor = SendLogExecutorImpl()

    /**
     * Provides the [SubmitTrackingExecutor] implementation used for submitting tracking data.
     *
     * @return A [SubmitTrackingExecutor] instance.
     */
    @Provides
    open fun provideSubmitTrackingExecutor(): SubmitTrackingExecutor =
        SubmitTrackingExecutorImpl()

    /**
     * Provides the [UpdateExtInfoExecutor] implementation used for updating external information.
     *
     * @return A [UpdateExtInfoExecutor] instance.
     */
    @Provides
    fun provideUpdateExtInfoExecutor(): UpdateExtInfoExecutor = UpdateExtInfoExecutorImpl()

    /**
     * Provides the [UserInfoExecutor] implementation used for executing user-related operations.
     *
     * @return A [UserInfoExecutor] instance.
     */
    @Provides
    open fun provideUserInfoExecutor(): UserInfoExecutor = GenericExecutor()

    /**
     * Provides the [BootInfoExecutor] implementation used for executing local boot-related operations.
     *
     * @return A [BootLocalSource] instance.
     */
    @Provides
    open fun provideBootLocalSource(
        gameConfig: EncryptedDataStoreSerializer<GameConfig>
    ): BootLocalSource = BootInfoExecutor(gameConfig)

    /**
     * Provides the [IpInfoExecutor] implementation used for executing local IP information-related operations.
     *
     * @return A [CountryLocalSource] instance.
     */
    @Provides
    open fun provideCountryLocalSource(
        gameConfig: EncryptedDataStoreSerializer<GameConfig>
    ): CountryLocalSource = IpInfoExecutor(gameConfig)

    /**
     * Provides the [AppInboxMessageExecutorImpl] implementation used for executing remote app inbox message-related operations.
     *
     * @return A [ApolloAppInboxMessageExecutor] instance.
     */
    @Provides
    fun provideApolloAppInboxMessageExecutor(): ApolloAppInboxMessageExecutor = AppInboxMessageExecutorImpl()

    /**
     * Provides the [AppInboxMessageReadExecutorImpl] implementation used for executing remote app inbox message-read operations.
     *
     * @return A [ApolloAppInboxMessageReadExecutor] instance.
     */
    @Provides
    fun provideApolloAppInboxMessageReadExecutor(): ApolloAppInboxMessageReadExecutor =
        AppInboxMessageReadExecutorImpl()

    /**
     * Provides the [DiscoveryExecutorImpl] implementation used for executing remote discovery operations.
     *
     * @return A [ApolloDiscoveryExecutor] instance.
     */
    @Provides
    fun provideApolloDiscoveryExecutor(): ApolloDiscoveryExecutor = DiscoveryExecutorImpl()

    /**
     * Provides the [MessageCountExecutorImpl] implementation used for executing remote message count operations.
     *
     * @return A [ApolloMessageCountExecutor] instance.
     */
    @Provides
    fun provideApolloMessageCountExecutor(): ApolloMessageCountExecutor = MessageCountExecutorImpl()

    /**
     * Provides the [ApolloTrackingExecutorImpl] implementation used for executing remote tracking operations.
     *
     * @return A [ApolloTrackingExecutor] instance.
     */
    @Provides
    open fun provideApolloTrackingExecutor(): ApolloTrackingExecutor = ApolloTrackingExecutorImpl()

    /**
     * Provides the [BootInfoExecutorImpl] implementation used for executing remote boot-related operations.
     *
     * @return A [BootExecutor] instance.
     */
    @Provides
    open fun provideBootExecutor(): BootExecutor = BootInfoExecutorImpl()

    /**
     * Provides the [ConfigTimeExecutor] implementation used for executing remote configuration-related operations.
     *
     * @return A [ConfigTimeExecutor] instance.
     */
    @Provides
    open fun provideConfigTimeExecutor(): ConfigTimeExecutor = ConfigTimeExecutorImpl()

    /**
     * Provides the [CountryExecutorImpl] implementation used for executing remote country-related operations.
     *
     * @return A [CountryExecutor] instance.
     */
    @Provides
    open fun provideCountryExecutor(): CountryExecutor = CountryExecutorImpl()

    /**
     * Provides the [CreateOrderExecutor] implementation used for executing remote order creation operations.
     *
     * @return A [CreateOrderExecutor] instance.
     */
    @Provides
    open fun provideCreateOrderExecutor(): CreateOrderExecutor = CreateOrderExecutorImpl()

    /**
     * Provides the [CreateUserExecutor] implementation used for executing remote user-related operations.
     *
     * @return A [CreateUserExecutor] instance.
     */
    @Provides
    open fun provideCreateUserExecutor(): CreateUserExecutor = EmptyOrderExecutorImpl()

    /**
     * Provides the [EmailForgotPasswordExecutor] implementation used for executing remote email forgot password operations.
     *
     * @return A [EmailForgotPasswordExecutor] instance.
     */
    @Provides
    fun provideEmailForgotPasswordExecutor(): EmailForgotPasswordExecutor = EmailForgotPasswordExecutorImpl()

    /**
     * Provides the [FreeTranslateExecutor] implementation used for executing remote free translation operations.
     *
     * @return A [FreeTranslateExecutor] instance.
     */
    @Provides
    open fun provideFreeTranslateExecutor(): FreeTranslateExecutor = FreeTranslateExecutorImpl()

    /**
     * Provides the [EventButtonExecutor] implementation used for executing remote event button operations.
     *
     * @return A [EventButtonExecutor] instance.
     */
    @Provides
    fun provideEventButtonExecutor(): EventButtonExecutor = EventButtonExecutorImpl()

    /**
     * Provides the [PopupLoginExecutor] implementation used for executing remote popup operations.
     *
     * @return A [PopupLoginExecutor] instance.
     */
    @Provides
    fun providePopupLoginExecutor(): PopupLoginExecutor = PopupLoginExecutorImpl()

    /**
     * Provides the [GuestForgotPasswordExecutor] implementation used for executing remote guest forgot password operations.
     *
     * @return A [GuestForgotPasswordExecutor] instance.
     */
    @Provides
    open fun provideGuestForgotPasswordExecutor(): GuestForgotPasswordExecutor = GuestForgotPasswordExecutorImpl()

    /**
     * Provides the [InitSecureExecutor] implementation used for executing remote secure account initialization operations.
     *
     * @return A [InitSecureAccountExecutor] instance.
     */
    @Provides
    open fun provideInitSecureAccountExecutor(): InitSecureAccountExecutor =
        InitSecureExecutor()

    /**
     * Provides the [InvalidateSecureAccountExecutorImpl] implementation used for executing remote invalidate secure operations.
     *
     * @return A [InvalidateSecureAccountExecutor] instance.
     */
    @Provides
    open fun provideInvalidateSecureAccountExecutor(): InvalidateSecureAccountExecutor =
        InvalidateSecureAccountExecutorImpl()

    /**
     * Provides the [LatencyTrackingExecutor] implementation used for executing remote latency operations.
     *
     * @return A [LatencyTrackingExecutor] instance.
     */
    @Provides
    open fun provideLatencyTrackingExecutor(): LatencyTrackingExecutor = LatencyTrackingExecutorImpl()

    /**
     * Provides the [MappingGuestExecutor] implementation used for executing remote guest mapping operations.
     *
     * @return A [MappingGuestExecutor] instance.
     */
    @Provides
    open fun provideMappingGuestExecutor(): MappingGuestExecutor = MappingGuestExecutorImpl()

    /**
     * Provides the [PassLogExecutor] implementation used for executing remote passLog operations.
     *
     * @return A [PassLogExecutor] instance.
     */
    @Provides
    open fun providePassLogExecutor(): PassLogExecutor = PassLogExecutorImpl()

    /**
     * Provides the [PrivateTranslateExecutor] implementation used for executing remote privateTranslate operations.
     *
     * @return A [PrivateTranslateExecutor] instance.
     */
    @Provides
    open fun providePrivateTranslateExecutor(): PrivateTranslateExecutor = PrivateTranslateExecutorImpl()

    /**
     * Provides the [VerifyReceiptExecutor] implementation used for executing remote receipt verification operations.
     *
     * @return A [VerifyReceiptExecutor] instance.
     */
    @Provides
    open fun provideVerifyReceiptExecutor(): VerifyReceiptExecutor = VerifyReceiptExecutorImpl()

    /**
     * Provides the [RecoveryGuestExecutor] implementation used for executing remote recovery guest account operations.
     *
     * @return A [RecoveryGuestExecutor] instance.
     */
    @Provides
    open fun provideRecoveryGuestExecutor(): RecoveryGuestExecutor =
        RecoveryGuestExecutorImpl()

    /**
     * Provides the [RewardRegistrationExecutor] implementation used for executing remote reward registration operations.
     *
     * @return A [RewardRegistrationExecutor] instance.
     */
    @Provides
    open fun provideRewardRegistrationExecutor(): RewardRegistrationExecutor =
        RewardRegistrationExecutorImpl()

    /**
     * Provides the [AcceptPolicyTrackingExecutor] implementation used for executing remote accept policy tracking operations.
     *
     * @return A [AcceptPolicyTrackingExecutor] instance.
     */
    @Provides
    open fun provideAcceptPolicyExecutor(): AcceptPolicyTrackingExecutor =
        AcceptPolicyTrackingExecutorImpl()

    /**
     * Provides the [AppInboxCategoryExecutorImpl] implementation used for executing remote app inbox category-related operations.
     *
     * @return A [ApolloAppInboxCategoryExecutor] instance.
     */
    @Provides
    fun provideApolloAppInboxCategoryExecutor(): ApolloAppInboxCategoryExecutor = AppInboxCategoryExecutorImpl()
}
