/*
 * Dagger child of AppComponent that field-injects 36 use case classes and ActivityTracker. Each
 * target is built outside Dagger and passed to the inject overload for its static type. Its
 * @Inject fields are filled from AppComponent's bindings, since this subcomponent adds no modules.
 * Use cases injected through different builds of this component still share AppComponent's
 * @Singleton objects. Unscoped bindings are created anew for each injection.
 */
package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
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
import vng.com.sdk.internal.core.helper.ActivityTracker

/**
 * No modules and no scope, so every dependency a use case asks for must be bound in AppComponent's
 * modules.
 */
@Subcomponent
internal interface UseCaseSubcomponent {
    /**
     * The builder takes no inputs, so the subcomponent can be built at any time after AppComponent
     * exists.
     */
    @Subcomponent.Builder
    interface UseCaseSubcomponentBuilder {
        fun build(): UseCaseSubcomponent
    }
    /**
     * Some targets have the Impl suffix and some do not. Either way, the overload matches only the
     * exact static type passed, and the fields it fills are that type's and its supertypes'.
     */
    fun inject(useCase: ZingIDForgotPasswordUseCaseImpl)
    fun inject(useCase: EmailForgotPasswordUseCaseImpl)
    fun inject(useCase: EventButtonUseCaseImpl)
    fun inject(useCase: GuestForgotPasswordUseCase)
    fun inject(useCase: InitSecureAccountUseCase)
    fun inject(useCase: InvalidateSecureAccountUseCase)
    fun inject(useCase: IronSourceUseCaseImpl)
    fun inject(useCase: MetaAudienceNetworkUseCaseImpl)
    fun inject(useCase: LatencyConfigUseCaseImpl)
    fun inject(useCase: LatencyTrackingUseCaseImpl)
    fun inject(useCase: LoginSuccessUseCaseImpl)
    fun inject(useCase: MappingGuestUseCaseImpl)
    fun inject(useCase: AIHelpUseCaseImpl)
    fun inject(useCase: PassLogUseCaseImpl)
    fun inject(useCase: GamePermissionUseCase)
    fun inject(useCase: AcceptPolicyTrackingUseCaseImpl)
    fun inject(useCase: PopupLoginUseCaseImpl)
    fun inject(useCase: ApolloAppInboxCategoryUseCaseImpl)
    fun inject(useCase: RecoveryGuestUseCaseImpl)
    fun inject(useCase: MarkReadUseCase)
    fun inject(useCase: RewardRegistrationUseCaseImpl)
    fun inject(useCase: GetMessagesUseCase)
    fun inject(useCase: SecureAccountUseCaseImpl)
    fun inject(useCase: ApolloDiscoveryUseCaseImpl)
    fun inject(useCase: SendLogUseCaseImpl)
    fun inject(useCase: ApolloMessageCountUseCaseImpl)
    fun inject(useCase: SubmitTrackingUseCaseImpl)
    fun inject(useCase: ApolloTrackingUseCaseImpl)
    fun inject(useCase: TranslateUseCaseImpl)
    fun inject(useCase: BootInfoUseCaseImpl)
    fun inject(useCase: UpdateExtInfoUseCaseImpl)
    fun inject(useCase: CountryDetectUseCase)
    fun inject(useCase: UpdateUserFromSocialUseCaseImpl)
    fun inject(useCase: CreateOrderUseCaseImpl)
    fun inject(useCase: CreateUserFromSocialUseCaseImpl)
    fun inject(useCase: VerifyReceiptInfoUseCaseImpl)
    /**
     * ActivityTracker is the one target here that is not a use case. It gets its fields from the
     * same inherited graph, so it sees the same AppComponent singletons as the use cases.
     */
    fun inject(provider: ActivityTracker)
}
