/*
 * Builds the login handler for the SocialType bound into this graph. The type is first mapped to a
 * handler class. The first Dagger provider whose key is that class or a subtype of it is then
 * called. The new instance gets the game's social settings from SdkCore and the listener before it
 * is returned. A failed lookup and a failed creation both surface as PassException with
 * SdkErrorType.CREATE_SOCIAL.
 */
package vng.com.sdk.internal.core.di

import javax.inject.Inject
import javax.inject.Provider
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.SdkErrorType
import vng.com.sdk.internal.core.exceptions.PassException
import vng.com.sdk.internal.core.social.AppleLogin
import vng.com.sdk.internal.core.social.DisabledSocial
import vng.com.sdk.internal.core.social.EmailLogin
import vng.com.sdk.internal.core.social.FacebookSocial
import vng.com.sdk.internal.core.social.GuestLoginSocial
import vng.com.sdk.internal.core.social.InstagramSocial
import vng.com.sdk.internal.core.social.PhoneSocial
import vng.com.sdk.internal.core.social.ZaloSocialProvider
import vng.com.sdk.internal.core.social.ZingIdSocial
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial
import vng.com.sdk.internal.core.social.interfaces.SocialCallback
import vng.com.sdk.internal.core.social.interfaces.SocialHost

internal class SocialFactoryImpl @Inject constructor(
    private val creators: Map<Class<out SocialHost>, @JvmSuppressWildcards Provider<SocialHost>>,
    private val socialType: SocialType,
    private val socialListener: SocialCallback? = null
) : SocialFactory {
    override fun <T : SocialHost> create(): T {
        val social = SdkCore.getInstance().gameInfo.getSocial(socialType)
        // GGID and every SocialType not listed here map to DisabledSocial, so those types succeed
        // only if the provider map holds a DisabledSocial entry.
        val socialClass = when (socialType) {
            SocialType.FACEBOOK -> FacebookSocial::class.java
            SocialType.GOOGLE -> GoogleSocial::class.java
            SocialType.ZALO -> ZaloSocialProvider::class.java
            SocialType.ZINGID -> ZingIdSocial::class.java
            SocialType.APPLE -> AppleLogin::class.java
            SocialType.EMAIL -> EmailLogin::class.java
            SocialType.GUEST -> GuestLoginSocial::class.java
            SocialType.INSTAGRAM -> InstagramSocial::class.java
            SocialType.GGID -> DisabledSocial::class.java
            SocialType.PHONE -> PhoneSocial::class.java
            else ->  DisabledSocial::class.java
        }
        // Keys are matched by assignability, not equality. A key of FacebookSocial or any subclass
        // of it satisfies FACEBOOK. If several keys match, the map's iteration order decides which
        // provider is used.
        val creator = creators.entries.firstOrNull { socialClass.isAssignableFrom(it.key) }?.value
            ?: throw PassException.create(
                SdkErrorType.CREATE_SOCIAL,
                "unknown social class $socialClass")
        try {
            // T is erased here, so this cast only checks SocialHost. A T that does not fit the
            // created handler fails at the caller, outside this try.
            val instance = creator.get() as T
            instance.social = social
            instance.callback = socialListener
            // One DisabledSocial class stands in for several types, so the instance is told which
            // SocialType it represents.
            if (instance is DisabledSocial)
                instance.type = socialType
            return instance
        } catch (e: Exception) {
            throw PassException.create(
                SdkErrorType.CREATE_SOCIAL,
                "cant create $socialClass social",
                e)
        }
    }
}
