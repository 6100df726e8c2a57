/*
 * Dagger module that maps each use-case interface to a concrete implementation, built from
 * repositories, encrypted config serializers, PreferenceStore, the SDK log database, platform
 * objects and other use cases. Dagger picks a binding by return type, not by method name, and
 * several provider names here differ from the interface they supply. Providers marked @Singleton
 * give one shared instance per component; the unmarked ones build a new object at every injection
 * point, so no caller can rely on seeing another caller's state. The login-success use case is
 * assembled from two use cases that this module also provides.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.IronSourceInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase
import vng.com.sdk.internal.core.domain.repositories.AcceptPolicyTrackingRepository
import vng.com.sdk.internal.core.domain.repositories.AppInboxCategoryRepository
import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageReadRepository
import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageRepository
import vng.com.sdk.internal.core.domain.repositories.BootRepository
import vng.com.sdk.internal.core.domain.repositories.ConfigRepository
import vng.com.sdk.internal.core.domain.repositories.CountryRepository
import vng.com.sdk.internal.core.domain.repositories.CreateUserRepository
import vng.com.sdk.internal.core.domain.repositories.DiscoveryRepository
import vng.com.sdk.internal.core.domain.repositories.EmailForgotPasswordRepository
import vng.com.sdk.internal.core.domain.repositories.EventButtonRepository
import vng.com.sdk.internal.core.domain.repositories.GuestForgotPasswordRepository
import vng.com.sdk.internal.core.domain.repositories.InvalidateSecureAccountRepository
import vng.com.sdk.internal.core.domain.repositories.LogRepository
import vng.com.sdk.internal.core.domain.repositories.MappingGuestRepository
import vng.com.sdk.internal.core.domain.repositories.MessageCountRepository
import vng.com.sdk.internal.core.domain.repositories.PassLogRepository
import vng.com.sdk.internal.core.domain.repositories.PopupLoginRepository
import vng.com.sdk.internal.core.domain.repositories.PurchaseRepository
import vng.com.sdk.internal.core.domain.repositories.RecoveryGuestRepository
import vng.com.sdk.internal.core.domain.repositories.SecureAccountRepository
import vng.com.sdk.internal.core.domain.repositories.SubmitTrackingRepository
import vng.com.sdk.internal.core.domain.repositories.TrackingRepository
import vng.com.sdk.internal.core.domain.repositories.TranslateRepository
import vng.com.sdk.internal.core.domain.repositories.UpdateExtInfoRepository
import vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository
import vng.com.sdk.internal.core.domain.repositories.UserRepository
import vng.com.sdk.internal.core.domain.usecases.AIHelpUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.AcceptPolicyTrackingUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ApolloAppInboxCategoryUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ApolloDiscoveryUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ApolloMessageCountUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ApolloTrackingUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.BootInfoUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.CountryDetectUseCase
import vng.com.sdk.internal.core.domain.usecases.CreateOrderUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.CreateUserFromSocialUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.EmailForgotPasswordUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.EventButtonUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.GamePermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.GetMessagesUseCase
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.InitSecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.InvalidateSecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.LatencyConfigUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.LatencyTrackingUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.LoginSuccessUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.MappingGuestUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.MarkReadUseCase
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.PassLogUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.PopupLoginUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.RewardRegistrationUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.SecureAccountUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.SendLogUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.UpdateExtInfoUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.UpdateUserFromSocialUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.VerifyReceiptInfoUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ZingIDForgotPasswordUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.interfaces.AIHelpUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxCategoryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageReadUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloAppInboxMessageUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloDiscoveryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloMessageCountUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.BootInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CountryUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateOrderUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.EventButtonUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseBase
import vng.com.sdk.internal.core.domain.usecases.interfaces.IronSourceUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyConfigUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LatencyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.LoginSuccessUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.MetaAudienceNetworkUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.PopupLoginUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.RewardRegistrationUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.SubmitTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.TranslateUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateExtInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.UpdateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.VerifyReceiptInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCase
import vng.com.sdk.internal.core.helper.ActivityTracker
import vng.com.sdk.internal.core.helper.EncryptedDataStoreSerializer
import vng.com.sdk.internal.core.helper.PreferenceStore
import vng.com.sdk.internal.core.platform.PlatformBridge

/**
 * This class is not open, unlike PaymentModule and RemoteModule, so none of its providers can be
 * overridden by subclassing the module.
 */
@Module
internal class UseCaseModule {

    /**
     * With singleton scope, every holder of CountryUseCase shares one CountryDetectUseCase over
     * the injected CountryRepository.
     */
    @Provides
    @Singleton
    fun provideCountryUseCase(
        countryRepository: CountryRepository
    ): CountryUseCase = CountryDetectUseCase(countryRepository)

    /**
     * Dagger keys this provider on its return type, so it is the LatencyTrackingUseCase binding.
     * It reads the same ConfigRepository binding as provideLatencyConfigUseCase.
     */
    @Provides
    fun provideProductUseCase(
        repository: ConfigRepository
    ): LatencyTrackingUseCase = LatencyTrackingUseCaseImpl(repository)

    /**
     * This is the VerifyReceiptInfoUseCase binding. It is built over PurchaseRepository, the same
     * repository behind the reward-registration and create-order use cases.
     */
    @Provides
    fun provideSessionUseCase(
        repository: PurchaseRepository
    ): VerifyReceiptInfoUseCase = VerifyReceiptInfoUseCaseImpl(repository)

    /**
     * A singleton, so one BootInfoUseCaseImpl is shared. It receives the boot repository, the
     * GameConfig serializer, GameInfo and PlatformBridge by position, so this call must change
     * along with any reordering of the constructor parameters.
     */
    @Provides
    @Singleton
    fun provideBootInfoUseCase(
        bootInfoRepository: BootRepository,
        gameConfig: EncryptedDataStoreSerializer<GameConfig>,
        gameInfo: GameInfo,
        iPlatform: PlatformBridge
    ): BootInfoUseCase = BootInfoUseCaseImpl(bootInfoRepository, gameConfig, gameInfo, iPlatform)

    /**
     * This is the RewardRegistrationUseCase binding, again over PurchaseRepository. It is
     * unscoped, so each injection point gets its own instance.
     */
    @Provides
    fun provideSessionLogUseCase(
        repository: PurchaseRepository
    ): RewardRegistrationUseCase = RewardRegistrationUseCaseImpl(repository)

    /**
     * provideUserSessionUseCase also resolves this binding. Because the binding is unscoped, the
     * login-success use case gets its own SendLogUseCaseImpl.
     */
    @Provides
    fun provideSendLogUseCase(
        sendLogRepository: LogRepository
    ): SendLogUseCase = SendLogUseCaseImpl(sendLogRepository)

    /**
     * This is the ZingIDForgotPasswordUseCase binding, an implementation with no dependencies,
     * kept as one shared instance.
     */
    @Provides
    @Singleton
    fun provideEmptyUseCase(): ZingIDForgotPasswordUseCase = ZingIDForgotPasswordUseCaseImpl()

    /**
     * Unscoped, so the SubmitTrackingUseCase given to the login-success use case is a separate
     * instance from the one any other class receives.
     */
    @Provides
    fun provideSubmitTrackingUseCase(
        submitTrackingRepository: SubmitTrackingRepository
    ): SubmitTrackingUseCase = SubmitTrackingUseCaseImpl(submitTrackingRepository)

    /**
     * The repository is passed by named argument, so renaming that constructor parameter in
     * PopupLoginUseCaseImpl breaks this call.
     */
    @Provides
    fun providePopupLoginUseCase(
        popupLoginRepository: PopupLoginRepository
    ): PopupLoginUseCase = PopupLoginUseCaseImpl(popupLoginRepository = popupLoginRepository)

    @Provides
    fun provideEventButtonUseCase(
        repository: EventButtonRepository
    ): EventButtonUseCase = EventButtonUseCaseImpl(repository)

    /**
     * Creating and updating social-login users use two distinct repository bindings,
     * CreateUserRepository here and UpdateUserRepository below.
     */
    @Provides
    fun provideCreateUserFromSocialUseCase(
        repository: CreateUserRepository
    ): CreateUserFromSocialUseCase = CreateUserFromSocialUseCaseImpl(repository)

    /**
     * UpdateUserRepository also feeds the discovery use case near the end of this module.
     */
    @Provides
    fun provideUpdateUserUseCase(
        repository: UpdateUserRepository
    ): UpdateUserFromSocialUseCase = UpdateUserFromSocialUseCaseImpl(repository)

    @Provides
    fun provideMappingGuestUseCase(
        repository: MappingGuestRepository
    ): MappingGuestUseCase = MappingGuestUseCaseImpl(repository)

    @Provides
    fun provideEmailForgotPasswordUseCase(
        repository: EmailForgotPasswordRepository
    ): EmailForgotPasswordUseCase = EmailForgotPasswordUseCaseImpl(repository)

    @Provides
    fun provideUpdateExtInfoUseCase(
        repository: UpdateExtInfoRepository
    ): UpdateExtInfoUseCase = UpdateExtInfoUseCaseImpl(repository)

    /**
     * Shares the ConfigRepository binding with the LatencyTrackingUseCase provider above.
     */
    @Provides
    fun provideLatencyConfigUseCase(
        repository: ConfigRepository
    ): LatencyConfigUseCase = LatencyConfigUseCaseImpl(repository)

    @Provides
    fun provideTranslateUseCase(
        repository: TranslateRepository
    ): TranslateUseCase = TranslateUseCaseImpl(repository)

    /**
     * This is the third use case built over PurchaseRepository, after receipt verification and
     * reward registration.
     */
    @Provides
    fun provideCreateOrderUseCase(
        repository: PurchaseRepository
    ): CreateOrderUseCase = CreateOrderUseCaseImpl(repository)

    /**
     * This is the LoginSuccessUseCase binding. Its SubmitTrackingUseCase and SendLogUseCase come
     * from this module's own unscoped providers. The two EncryptedDataStoreSerializer parameters
     * are separate Dagger bindings only because of their type arguments, UserConfig and
     * GameConfig.
     */
    @Provides
    fun provideUserSessionUseCase(
        gameInfo: GameInfo,
        userConfig: EncryptedDataStoreSerializer<UserConfig>,
        submitTrackingUseCase: SubmitTrackingUseCase,
        sendLogUserCase: SendLogUseCase,
        activityProvider: ActivityTracker,
        gameConfig: EncryptedDataStoreSerializer<GameConfig>
    ): LoginSuccessUseCase {
        // Named arguments keep the UserConfig and GameConfig serializers from being swapped. The
        // sendLogUserCase parameter is passed on as sendLogUseCase.
        return LoginSuccessUseCaseImpl(
            gameInfo = gameInfo,
            userConfig = userConfig,
            submitTrackingUseCase = submitTrackingUseCase,
            sendLogUseCase = sendLogUserCase,
            activityProvider = activityProvider,
            gameConfig = gameConfig
        )
    }

    @Provides
    fun provideRecoveryGuestUseCase(
        repository: RecoveryGuestRepository
    ): RecoveryGuestUseCase = RecoveryGuestUseCaseImpl(repository)

    /**
     * The interface here is GuestForgotPasswordUseCaseBase and the implementation is
     * GuestForgotPasswordUseCase. The init and invalidate secure-account bindings below follow the
     * same Base-interface pattern.
     */
    @Provides
    fun provideGuestForgotPasswordUseCase(
        repository: GuestForgotPasswordRepository
    ): GuestForgotPasswordUseCaseBase = GuestForgotPasswordUseCase(repository)

    /**
     * This is the PermissionUseCase binding, a GamePermissionUseCase with no dependencies. It is
     * unscoped, so each injection builds a new one.
     */
    @Provides
    fun provideDefaultUseCase(): PermissionUseCase = GamePermissionUseCase()

    /**
     * This is the AIHelpUseCase binding, built from GameInfo alone.
     */
    @Provides
    fun provideGameInfoUseCase(
        gameInfo: GameInfo
    ): AIHelpUseCase = AIHelpUseCaseImpl(gameInfo)

    /**
     * Unscoped, so each injection builds a new AcceptPolicyTrackingUseCaseImpl and calls
     * getLogDao() again.
     */
    @Provides
    fun provideAcceptPolicyUseCase(
        pref: PreferenceStore,
        acceptPolicyTrackingRepository: AcceptPolicyTrackingRepository,
        sdkLogDatabase: SDKLogDatabase,
        trackingConfig: EncryptedDataStoreSerializer<TrackingConfig>
    ): AcceptPolicyTrackingUseCase {
        // The DAO is fetched from the database here, when the use case is built, and handed over
        // in place of the database itself.
        return AcceptPolicyTrackingUseCaseImpl(
            pref = pref,
            acceptPolicyTrackingRepository = acceptPolicyTrackingRepository,
            sdkLogDao = sdkLogDatabase.getLogDao(),
            trackingConfig = trackingConfig
        )
    }

    /**
     * Initialization uses SecureAccountRepository, while SecureAccountUseCase below is built on
     * UserRepository. The two repository bindings are not interchangeable.
     */
    @Provides
    fun provideInitSecureAccountUseCase(
        repository: SecureAccountRepository
    ): InitSecureAccountUseCaseBase = InitSecureAccountUseCase(repository)

    /**
     * Takes UserRepository, not the SecureAccountRepository used by the init and invalidate
     * bindings.
     */
    @Provides
    fun provideSecureAccountUseCase(
        repository: UserRepository
    ): SecureAccountUseCase = SecureAccountUseCaseImpl(repository)

    @Provides
    fun provideInvalidateSecureAccountUseCase(
        repository: InvalidateSecureAccountRepository
    ): InvalidateSecureAccountUseCaseBase = InvalidateSecureAccountUseCase(repository)

    /**
     * A singleton, so one PassLogUseCaseImpl holds its GameInfo, repository, log DAO and
     * PreferenceStore references for the component's lifetime. The DAO is fetched once, when the
     * instance is first built.
     */
    @Provides
    @Singleton
    fun providePassLogUseCase(
        gameInfo: GameInfo,
        passLogRepository: PassLogRepository,
        sdkLogDatabase: SDKLogDatabase,
        pref: PreferenceStore
    ): PassLogUseCase = PassLogUseCaseImpl(
        gameInfo = gameInfo,
        passLogRepository = passLogRepository,
        sdkLogDao = sdkLogDatabase.getLogDao(),
        pref = pref
    )

    /**
     * The nullable IronSourceInfo parameter lets Dagger inject a binding that may be null, and
     * that value is passed on to IronSourceUseCaseImpl as is. As a singleton, the use case keeps
     * the injected Context for the component's lifetime.
     */
    @Provides
    @Singleton
    fun provideIronSourceUseCase(
        context: Context,
        gameInfo: GameInfo,
        ironSourceInfo: IronSourceInfo?,
        userConfig: EncryptedDataStoreSerializer<UserConfig>
    ): IronSourceUseCase = IronSourceUseCaseImpl(
        context = context,
        gameInfo = gameInfo,
        ironSourceInfo = ironSourceInfo,
        userConfig = userConfig
    )

    /**
     * A singleton whose only dependency is the injected Context, which it keeps for the
     * component's lifetime.
     */
    @Provides
    @Singleton
    fun provideMetaAudienceUseCase(
        context: Context
    ): MetaAudienceNetworkUseCase = MetaAudienceNetworkUseCaseImpl(
        context = context
    )

    /**
     * A singleton over TrackingRepository. Like the accept-policy and pass-log use cases, it
     * receives the DAO from getLogDao() rather than the database.
     */
    @Provides
    @Singleton
    fun provideApolloTrackingUseCase(
        repository: TrackingRepository,
        sdkLogDatabase: SDKLogDatabase
    ): ApolloTrackingUseCase {
        return ApolloTrackingUseCaseImpl(
            apolloTrackingRepository = repository,
            sdkLogDao = sdkLogDatabase.getLogDao()
        )
    }

    /**
     * The discovery use case receives UpdateUserRepository as well as DiscoveryRepository. This is
     * the same repository binding used by UpdateUserFromSocialUseCase.
     */
    @Provides
    fun provideApolloDiscoveryUseCase(
        repository: DiscoveryRepository,
        updateUserFromSocialRepository: UpdateUserRepository
    ): ApolloDiscoveryUseCase {
        return ApolloDiscoveryUseCaseImpl(
            repository = repository,
            updateUserFromSocialRepository = updateUserFromSocialRepository
        )
    }

    /**
     * The message-count and inbox-category use cases each wrap only their own repository and are
     * unscoped.
     */
    @Provides
    fun provideApolloMessageCountUseCase(repository: MessageCountRepository): ApolloMessageCountUseCase {
        return ApolloMessageCountUseCaseImpl(repository)
    }

    @Provides
    fun provideApolloAppInboxCategoryUseCase(repository: AppInboxCategoryRepository): ApolloAppInboxCategoryUseCase {
        return ApolloAppInboxCategoryUseCaseImpl(repository)
    }

    /**
     * Binds the inbox message interface to GetMessagesUseCase, whose name does not follow the
     * Apollo-prefixed naming of the interface.
     */
    @Provides
    fun provideApolloAppInboxMessageUseCase(repository: AppInboxMessageRepository): ApolloAppInboxMessageUseCase {
        return GetMessagesUseCase(repository)
    }

    /**
     * Binds ApolloAppInboxMessageReadUseCase to MarkReadUseCase over its own read repository. It
     * is unscoped, like the other inbox bindings.
     */
    @Provides
    fun provideApolloAppInboxMessageReadUseCase(repository: AppInboxMessageReadRepository): ApolloAppInboxMessageReadUseCase {
        return MarkReadUseCase(repository)
    }
}
