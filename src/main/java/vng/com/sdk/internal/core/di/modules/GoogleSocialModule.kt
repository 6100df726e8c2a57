/*
 * Adds GoogleLoginSocial to the SocialHost map under the GoogleSocial key. That key differs from
 * the GoogleLoginSocial key used in SocialBindingsModule, so the two entries never collide.
 */
package vng.com.sdk.internal.core.di.modules

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import vng.com.sdk.internal.core.di.SocialKey
import vng.com.sdk.internal.core.social.GoogleLoginSocial
import vng.com.sdk.internal.core.social.interfaces.GoogleSocial
import vng.com.sdk.internal.core.social.interfaces.SocialHost

@Module
internal class GoogleSocialModule {
    @Provides
    @IntoMap
    @SocialKey(GoogleSocial::class)
    fun provideGoogleSocial(googleSocial: GoogleLoginSocial): SocialHost {
        return googleSocial
    }
}
