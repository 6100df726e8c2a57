package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
import vng.com.sdk.internal.core.domain.usecases.AIHelpUseCase
import vng.com.sdk.internal.core.domain.usecases.AcceptPolicyTrackingUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.ApolloAppInboxCategoryUseCase
import vng.com.sdk.internal.core.domain.usecases.ApolloDiscoveryUseCase
import vng.com.sdk.internal.core.domain.usecases.ApolloMessageCountUseCase
import vng.com.sdk.internal.core.domain.usecases.ApolloTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.BootInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.CountryDetectUseCase
import vng.com.sdk.internal.core.domain.usecases.CreateOrderUseCase
import vng.com.sdk.internal.core.domain.usecases.CreateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.EmailForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.EventButtonUseCase
import vng.com.sdk.internal.core.domain.usecases.GamePermissionUseCase
import vng.com.sdk.internal.core.domain.usecases.GetMessagesUseCase
import vng.com.sdk.internal.core.domain.usecases.GuestForgotPasswordUseCase
import vng.com.sdk.internal.core.domain.usecases.InitSecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.InvalidateSecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.IronSourceUseCase
import vng.com.sdk.internal.core.domain.usecases.LatencyConfigUseCase
import vng.com.sdk.internal.core.domain.usecases.LatencyTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.LoginSuccessUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.MappingGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.MarkReadUseCase
import vng.com.sdk.internal.core.domain.usecases.MetaAudienceNetworkUseCaseImpl
import vng.com.sdk.internal.core.domain.usecases.PassLogUseCase
import vng.com.sdk.internal.core.domain.usecases.PopupLoginUseCase
import vng.com.sdk.internal.core.domain.usecases.RecoveryGuestUseCase
import vng.com.sdk.internal.core.domain.usecases.RewardRegistrationUseCase
import vng.com.sdk.internal.core.domain.usecases.SecureAccountUseCase
import vng.com.sdk.internal.core.domain.usecases.SendLogUseCase
import vng.com.sdk.internal.core.domain.usecases.SubmitTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.TranslateUseCase
import vng.com.sdk.internal.core.domain.usecases.UpdateExtInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.UpdateUserFromSocialUseCase
import vng.com.sdk.internal.core.domain.usecases.VerifyReceiptInfoUseCase
import vng.com.sdk.internal.core.domain.usecases.ZingIDForgotPasswordUseCase
import vng.com.sdk.internal.core.helper.ActivityTracker

/**
 * Unscoped and has no modules of its own. Use cases draw on AppComponent bindings, where
 * UseCaseModule and RepositoryModule are installed.
 */
@Subcomponent
interface UseCaseSubcomponent {
    @Subcomponent.Builder
    interface UseCaseSubcomponentBuilder {
        fun build(): UseCaseSubcomponent
    }
    /**
     * Concrete classes, including the Impl ones, are listed because members injection follows the
     * declared type. Injecting through an interface type has no matching overload.
     */
    fun inject(useCase: ZingIDForgotPasswordUseCase)
    fun inject(useCase: EmailForgotPasswordUseCase)
    fun inject(useCase: EventButtonUseCase)
    fun inject(useCase: GuestForgotPasswordUseCase)
    fun inject(useCase: InitSecureAccountUseCase)
    fun inject(useCase: InvalidateSecureAccountUseCase)
    fun inject(useCase: IronSourceUseCase)
    fun inject(useCase: MetaAudienceNetworkUseCaseImpl)
    fun inject(useCase: LatencyConfigUseCase)
    fun inject(useCase: LatencyTrackingUseCase)
    fun inject(useCase: LoginSuccessUseCaseImpl)
    fun inject(useCase: MappingGuestUseCase)
    fun inject(useCase: AIHelpUseCase)
    fun inject(useCase: PassLogUseCase)
    fun inject(useCase: GamePermissionUseCase)
    fun inject(useCase: AcceptPolicyTrackingUseCaseImpl)
    fun inject(useCase: PopupLoginUseCase)
    fun inject(useCase: ApolloAppInboxCategoryUseCase)
    fun inject(useCase: RecoveryGuestUseCase)
    fun inject(useCase: MarkReadUseCase)
    fun inject(useCase: RewardRegistrationUseCase)
    fun inject(useCase: GetMessagesUseCase)
    fun inject(useCase: SecureAccountUseCase)
    fun inject(useCase: ApolloDiscoveryUseCase)
    fun inject(useCase: SendLogUseCase)
    fun inject(useCase: ApolloMessageCountUseCase)
    fun inject(useCase: SubmitTrackingUseCase)
    fun inject(useCase: ApolloTrackingUseCase)
    fun inject(useCase: TranslateUseCase)
    fun inject(useCase: BootInfoUseCase)
    fun inject(useCase: UpdateExtInfoUseCase)
    fun inject(useCase: CountryDetectUseCase)
    fun inject(useCase: UpdateUserFromSocialUseCase)
    fun inject(useCase: CreateOrderUseCase)
    fun inject(useCase: CreateUserFromSocialUseCase)
    fun inject(useCase: VerifyReceiptInfoUseCase)
    /**
     * ActivityTracker is injected here as well and draws on the same AppComponent bindings as the
     * use cases.
     */
    fun inject(provider: ActivityTracker)
}
