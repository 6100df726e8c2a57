/*
 * Dagger subcomponent that field-injects the data repositories. Each repository instance is built
 * outside Dagger and handed to the matching inject overload. Its @Inject fields are then filled
 * from AppComponent's bindings, since this subcomponent declares no modules and no scope of its
 * own.
 */
package vng.com.sdk.internal.core.di.components

import dagger.Subcomponent
import com.sdk.internal.core.data.repositories.AcceptPolicyTrackingRepository
import com.sdk.internal.core.data.repositories.ApolloAppInboxCategoryRepository
import com.sdk.internal.core.data.repositories.ApolloAppInboxMessageReadRepository
import com.sdk.internal.core.data.repositories.ApolloAppInboxMessageRepository
import com.sdk.internal.core.data.repositories.ApolloDiscoveryRepository
import com.sdk.internal.core.data.repositories.ApolloMessageCountRepository
import com.sdk.internal.core.data.repositories.ApolloTrackingRepository
import com.sdk.internal.core.data.repositories.BootInfoRepository
import com.sdk.internal.core.data.repositories.ConfigTimeRepository
import com.sdk.internal.core.data.repositories.CountryRepository
import com.sdk.internal.core.data.repositories.CreateUserRepository
import com.sdk.internal.core.data.repositories.EmailForgotPasswordRepository
import com.sdk.internal.core.data.repositories.EventButtonRepository
import com.sdk.internal.core.data.repositories.GuestForgotPasswordRepository
import com.sdk.internal.core.data.repositories.MappingGuestRepository
import com.sdk.internal.core.data.repositories.PassLogRepository
import com.sdk.internal.core.data.repositories.PopupLoginRepository
import com.sdk.internal.core.data.repositories.PurchaseRepository
import com.sdk.internal.core.data.repositories.RecoveryGuestRepository
import com.sdk.internal.core.data.repositories.SecureAccountInitRepository
import com.sdk.internal.core.data.repositories.SecureAccountInvalidateRepository
import com.sdk.internal.core.data.repositories.SendLogRepository
import com.sdk.internal.core.data.repositories.SubmitTrackingRepository
import com.sdk.internal.core.data.repositories.TranslateRepository
import com.sdk.internal.core.data.repositories.UpdateExtInfoRepository
import com.sdk.internal.core.data.repositories.UpdateUserRepository
import com.sdk.internal.core.data.repositories.UserRepository

@Subcomponent
internal interface RepositorySubcomponent {
    @Subcomponent.Builder
    interface RepositorySubcomponentBuilder {
        fun build(): RepositorySubcomponent
    }
    /**
     * Dagger picks the overload by the argument's static type at compile time. A repository passed
     * as one of its supertypes gets only that supertype's fields. A repository class that has no
     * overload here cannot be injected through this component.
     */
    fun inject(repository: SecureAccountInitRepository)
    fun inject(repository: SecureAccountInvalidateRepository)
    fun inject(repository: ConfigTimeRepository)
    fun inject(repository: MappingGuestRepository)
    fun inject(repository: PassLogRepository)
    fun inject(repository: PurchaseRepository)
    fun inject(repository: PopupLoginRepository)
    fun inject(repository: RecoveryGuestRepository)
    fun inject(repository: UserRepository)
    fun inject(repository: SendLogRepository)
    fun inject(repository: SubmitTrackingRepository)
    fun inject(repository: TranslateRepository)
    fun inject(repository: UpdateExtInfoRepository)
    fun inject(repository: AcceptPolicyTrackingRepository)
    fun inject(repository: UpdateUserRepository)
    /**
     * The Apollo repositories are injected the same way as the others; nothing here separates them
     * from the account and tracking repositories.
     */
    fun inject(repository: ApolloAppInboxCategoryRepository)
    fun inject(repository: ApolloAppInboxMessageReadRepository)
    fun inject(repository: ApolloAppInboxMessageRepository)
    fun inject(repository: ApolloDiscoveryRepository)
    fun inject(repository: ApolloMessageCountRepository)
    fun inject(repository: ApolloTrackingRepository)
    fun inject(repository: BootInfoRepository)
    fun inject(repository: CountryRepository)
    fun inject(repository: CreateUserRepository)
    fun inject(repository: EmailForgotPasswordRepository)
    fun inject(repository: EventButtonRepository)
    fun inject(repository: GuestForgotPasswordRepository)

}
