/*
 * Binds each domain repository interface to one concrete data-layer class, so code that injects
 * the interface gets that class without naming it. Dagger uses each provider's return type as the
 * binding key and calls the matching method whenever that interface is requested. Data classes
 * whose simple names match their interface are imported under an Impl alias so that both names
 * stay in scope. Every provider calls a no-argument constructor, so none of them depends on
 * another binding.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import com.sdk.internal.core.data.repositories.AcceptPolicyTrackingRepository as AcceptPolicyTrackingRepositoryImpl
import com.sdk.internal.core.data.repositories.ApolloAppInboxCategoryRepository
import com.sdk.internal.core.data.repositories.ApolloAppInboxMessageReadRepository
import com.sdk.internal.core.data.repositories.ApolloAppInboxMessageRepository
import com.sdk.internal.core.data.repositories.ApolloDiscoveryRepository
import com.sdk.internal.core.data.repositories.ApolloMessageCountRepository
import com.sdk.internal.core.data.repositories.ApolloTrackingRepository
import com.sdk.internal.core.data.repositories.BootInfoRepository
import com.sdk.internal.core.data.repositories.ConfigTimeRepository
import com.sdk.internal.core.data.repositories.CountryRepository as CountryRepositoryImpl
import com.sdk.internal.core.data.repositories.CreateUserRepository as CreateUserRepositoryImpl
import com.sdk.internal.core.data.repositories.EmailForgotPasswordRepository as EmailForgotPasswordRepositoryImpl
import com.sdk.internal.core.data.repositories.EventButtonRepository as EventButtonRepositoryImpl
import com.sdk.internal.core.data.repositories.GuestForgotPasswordRepository as GuestForgotPasswordRepositoryImpl
import com.sdk.internal.core.data.repositories.MappingGuestRepository as MappingGuestRepositoryImpl
import com.sdk.internal.core.data.repositories.PassLogRepository as PassLogRepositoryImpl
import com.sdk.internal.core.data.repositories.PopupLoginRepository as PopupLoginRepositoryImpl
import com.sdk.internal.core.data.repositories.PurchaseRepository as PurchaseRepositoryImpl
import com.sdk.internal.core.data.repositories.RecoveryGuestRepository as RecoveryGuestRepositoryImpl
import com.sdk.internal.core.data.repositories.SecureAccountInitRepository
import com.sdk.internal.core.data.repositories.SecureAccountInvalidateRepository
import com.sdk.internal.core.data.repositories.SendLogRepository
import com.sdk.internal.core.data.repositories.SubmitTrackingRepository as SubmitTrackingRepositoryImpl
import com.sdk.internal.core.data.repositories.TranslateRepository as TranslateRepositoryImpl
import com.sdk.internal.core.data.repositories.UpdateExtInfoRepository as UpdateExtInfoRepositoryImpl
import com.sdk.internal.core.data.repositories.UpdateUserRepository as UpdateUserRepositoryImpl
import com.sdk.internal.core.data.repositories.UserRepository as UserRepositoryImpl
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

/**
 * Dagger calls these instance methods on a module object, so the class must stay constructible.
 * Because it is open, a subclass can override the providers marked open. The others are final and
 * keep their binding.
 */
@Module
internal open class RepositoryModule {
    /**
     * No provider here has a scope annotation, so Dagger runs the method on every injection and
     * each consumer gets a new instance. Any state inside a repository is therefore not shared
     * between consumers.
     */
    @Provides
    fun provideUpdateUserRepository(): UpdateUserRepository {
        return UpdateUserRepositoryImpl()
    }

    /**
     * The implementation's name differs from the interface here: SecureAccountInitRepository is
     * the class behind SecureAccountRepository. Its invalidate counterpart is bound separately
     * below.
     */
    @Provides
    fun provideSecureAccountRepository(): SecureAccountRepository {
        return SecureAccountInitRepository()
    }

    /**
     * This is a separate key from SecureAccountRepository, so injecting one never yields the
     * other, even though both are secure-account classes.
     */
    @Provides
    fun provideInvalidateSecureAccountRepository(): InvalidateSecureAccountRepository {
        return SecureAccountInvalidateRepository()
    }

    @Provides
    fun provideUserRepository(): UserRepository {
        return UserRepositoryImpl()
    }

    @Provides
    fun provideAcceptPolicyTrackingRepository(): AcceptPolicyTrackingRepository {
        return AcceptPolicyTrackingRepositoryImpl()
    }

    /**
     * This provider and the next four are open and return Apollo-prefixed classes whose names
     * differ from their interfaces. Overriding one in a subclass changes the backing class for
     * that interface alone.
     */
    @Provides
    open fun provideAppInboxCategoryRepository(): AppInboxCategoryRepository {
        return ApolloAppInboxCategoryRepository()
    }

    @Provides
    open fun provideAppInboxMessageReadRepository(): AppInboxMessageReadRepository {
        return ApolloAppInboxMessageReadRepository()
    }

    @Provides
    open fun provideAppInboxMessageRepository(): AppInboxMessageRepository {
        return ApolloAppInboxMessageRepository()
    }

    @Provides
    open fun provideDiscoveryRepository(): DiscoveryRepository {
        return ApolloDiscoveryRepository()
    }

    @Provides
    open fun provideMessageCountRepository(): MessageCountRepository {
        return ApolloMessageCountRepository()
    }

    /**
     * Unlike the inbox, discovery and message-count providers above, this Apollo-prefixed binding
     * is final, so a subclass cannot replace it.
     */
    @Provides
    fun provideTrackingRepository(): TrackingRepository {
        return ApolloTrackingRepository()
    }

    /**
     * BootRepository is backed by BootInfoRepository. Because the names differ, look up this
     * binding to find the class that handles boot calls.
     */
    @Provides
    fun provideBootRepository(): BootRepository {
        return BootInfoRepository()
    }

    @Provides
    fun provideCountryRepository(): CountryRepository {
        return CountryRepositoryImpl()
    }

    @Provides
    fun provideCreateUserRepository(): CreateUserRepository {
        return CreateUserRepositoryImpl()
    }

    @Provides
    fun provideEmailForgotPasswordRepository(): EmailForgotPasswordRepository {
        return EmailForgotPasswordRepositoryImpl()
    }

    @Provides
    fun provideEventButtonRepository(): EventButtonRepository {
        return EventButtonRepositoryImpl()
    }

    @Provides
    fun provideGuestForgotPasswordRepository(): GuestForgotPasswordRepository {
        return GuestForgotPasswordRepositoryImpl()
    }

    /**
     * This is the only open provider outside the group above, and ConfigRepository resolves to
     * ConfigTimeRepository.
     */
    @Provides
    open fun provideConfigRepository(): ConfigRepository {
        return ConfigTimeRepository()
    }

    @Provides
    fun provideMappingGuestRepository(): MappingGuestRepository {
        return MappingGuestRepositoryImpl()
    }

    @Provides
    fun providePassLogRepository(): PassLogRepository {
        return PassLogRepositoryImpl()
    }

    @Provides
    fun providePurchaseRepository(): PurchaseRepository {
        return PurchaseRepositoryImpl()
    }

    @Provides
    fun providePopupLoginRepository(): PopupLoginRepository {
        return PopupLoginRepositoryImpl()
    }

    @Provides
    fun provideRecoveryGuestRepository(): RecoveryGuestRepository {
        return RecoveryGuestRepositoryImpl()
    }

    /**
     * LogRepository is served by SendLogRepository, which is separate from the PassLogRepository
     * binding above; they are different keys and different classes.
     */
    @Provides
    fun provideLogRepository(): LogRepository {
        return SendLogRepository()
    }

    @Provides
    fun provideSubmitTrackingRepository(): SubmitTrackingRepository {
        return SubmitTrackingRepositoryImpl()
    }

    @Provides
    fun provideTranslateRepository(): TranslateRepository {
        return TranslateRepositoryImpl()
    }

    /**
     * A new repository needs an interface import, a data-class import (aliased when the simple
     * names match) and a provider shaped like this one. If an injected interface has no binding,
     * Dagger fails at compile time.
     */
    @Provides
    fun provideUpdateExtInfoRepository(): UpdateExtInfoRepository {
        return UpdateExtInfoRepositoryImpl()
    }

}
