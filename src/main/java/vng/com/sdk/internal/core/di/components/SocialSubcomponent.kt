/*
 * Dagger child of AppComponent for one social login. Its builder binds the SocialType and an
 * optional SocialCallback, which are the two values SocialFactoryImpl's @Inject constructor takes
 * alongside the provider map. The built component then field-injects a SocialManager.
 */
package vng.com.sdk.internal.core.di.components

import dagger.BindsInstance
import dagger.Subcomponent
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.di.modules.GoogleSocialModule
import vng.com.sdk.internal.core.di.modules.LoginManagerModule
import vng.com.sdk.internal.core.di.modules.SocialBindingsModule
import vng.com.sdk.internal.core.social.SocialManager
import vng.com.sdk.internal.core.social.interfaces.SocialCallback

@Subcomponent(modules = [
    SocialBindingsModule::class,
    LoginManagerModule::class,
    GoogleSocialModule::class,
])
internal interface SocialSubcomponent {
    @Subcomponent.Builder
    interface SocialSubcomponentBuilder {
        /**
         * Calling listener() with no argument uses the Kotlin default and binds null as the
         * callback.
         */
        @BindsInstance
        fun listener(listener: SocialCallback? = null): SocialSubcomponentBuilder
        /**
         * socialType has no default, so it must be set before build().
         */
        @BindsInstance
        fun socialType(socialType: SocialType): SocialSubcomponentBuilder

        fun build(): SocialSubcomponent
    }

    fun inject(socialManager: SocialManager)
}
