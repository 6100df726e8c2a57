/*
 * Dagger child of AppComponent that has no modules of its own; it field-injects
 * PassCrashlyticsRegistrar and PassFirebaseCrashlytics using only the bindings inherited from the
 * root.
 */
package vng.com.sdk.internal.core.di.components

import com.google.firebase.components.PassCrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics
import dagger.Subcomponent

@Subcomponent()
internal interface CrashlyticsSubcomponent {
    @Subcomponent.Builder
    interface CrashlyticsSubcomponentBuilder {
        fun build(): CrashlyticsSubcomponent
    }

    fun inject(passCrashlyticsRegistrar: PassCrashlyticsRegistrar)
    fun inject(passFirebaseCrashlytics: PassFirebaseCrashlytics)

}
