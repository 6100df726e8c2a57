/*
 * Wires the social login layer. SocialFactoryImpl is bound as the SocialFactory, and eleven
 * SocialHost implementations are contributed into one map, each keyed by its own class through
 * SocialKey. @Binds only aliases the injected implementation, so each entry's construction and
 * scope come from that class's own binding.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import vng.com.sdk.internal.core.di.SocialFactory
import vng.com.sdk.internal.core.di.SocialFactoryImpl
import vng.com.sdk.internal.core.di.SocialKey
import vng.com.sdk.internal.core.social.AppleLogin
import vng.com.sdk.internal.core.social.DisabledSocial
import vng.com.sdk.internal.core.social.EmailLogin
import vng.com.sdk.internal.core.social.FacebookSocial
import vng.com.sdk.internal.core.social.GgidLogin
import vng.com.sdk.internal.core.social.GoogleLoginSocial
import vng.com.sdk.internal.core.social.GuestLoginSocial
import vng.com.sdk.internal.core.social.InstagramSocial
import vng.com.sdk.internal.core.social.PhoneSocial
import vng.com.sdk.internal.core.social.ZaloSocialProvider
import vng.com.sdk.internal.core.social.ZingIdSocial
import vng.com.sdk.internal.core.social.interfaces.SocialHost

@Module
internal abstract class SocialBindingsModule {
    /**
     * Consumers that depend on SocialFactory receive SocialFactoryImpl.
     */
    @Binds abstract fun bindFactory(factory: SocialFactoryImpl): SocialFactory

    /**
     * Keys are classes, so lookups use the implementation's class, for example
     * ZaloSocialProvider::class.
     */
    @Binds @SocialKey(ZaloSocialProvider::class) @IntoMap
    abstract fun bindZaloSocialProvider(social: ZaloSocialProvider): SocialHost

    @Binds @SocialKey(FacebookSocial::class) @IntoMap
    abstract fun bindFacebookSocial(social: FacebookSocial): SocialHost

    @Binds @SocialKey(AppleLogin::class) @IntoMap
    abstract fun bindAppleLogin(social: AppleLogin): SocialHost

    @Binds @SocialKey(EmailLogin::class) @IntoMap
    abstract fun bindEmailLogin(social: EmailLogin): SocialHost

    /**
     * This key is GoogleLoginSocial. GoogleSocialModule adds the same class under GoogleSocial, so
     * a component with both modules gets two entries for it.
     */
    @Binds @SocialKey(GoogleLoginSocial::class) @IntoMap
    abstract fun bindGoogleSocialProvider(social: GoogleLoginSocial): SocialHost

    @Binds @SocialKey(GuestLoginSocial::class) @IntoMap
    abstract fun bindGuestLoginSocial(social: GuestLoginSocial): SocialHost

    @Binds @SocialKey(PhoneSocial::class) @IntoMap
    abstract fun bindPhoneSocial(social: PhoneSocial): SocialHost

    @Binds @SocialKey(ZingIdSocial::class) @IntoMap
    abstract fun bindZingIdSocial(social: ZingIdSocial): SocialHost

    @Binds @SocialKey(DisabledSocial::class) @IntoMap
    abstract fun bindDisabledSocial(social: DisabledSocial): SocialHost

    @Binds @SocialKey(InstagramSocial::class) @IntoMap
    abstract fun bindInstagramSocial(social: InstagramSocial): SocialHost

    @Binds @SocialKey(GgidLogin::class) @IntoMap
    abstract fun bindGgidLogin(social: GgidLogin): SocialHost
}
