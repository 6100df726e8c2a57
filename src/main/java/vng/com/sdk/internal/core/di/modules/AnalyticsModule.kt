/*
 * Builds the login session manager and the optional analytics clients as component singletons.
 * Each analytics provider first checks by class name that its SDK is on the classpath, then
 * returns the client or null under its own qualifier. The return type is Any?, so consumers must
 * cast.
 */
package vng.com.sdk.internal.core.di.modules

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vng.com.sdk.internal.core.data.models.LoginSessionManager
import vng.com.sdk.internal.core.di.qualifier.AppContext
import vng.com.sdk.internal.core.di.qualifier.CleverTapInstance
import vng.com.sdk.internal.core.di.qualifier.FacebookEventsLogger
import vng.com.sdk.internal.core.di.qualifier.FirebaseAnalyticsInstance
import vng.com.sdk.internal.core.helper.extensions.classExists

// Each analytics SDK is optional; its instance is null when its classes are absent.
@Module
internal class AnalyticsModule {
    /**
     * One LoginSessionManager per component, shared by every injection site.
     */
    @Provides
    @Singleton
    fun provideSdkState(): LoginSessionManager {
        return LoginSessionManager()
    }

    @Provides
    @FacebookEventsLogger
    @Singleton
    fun provideFacebookLogger(
        @AppContext context: Context
    ): Any? {
        // The && chain short-circuits, so isInitialized() runs only when both classes exist.
        // Because the result is a singleton, a null returned while the SDK is not yet initialized
        // stays cached for the component's life.
        val isSupported = "com.facebook.appevents.AppEventsLogger".classExists() &&
                "com.facebook.FacebookSdk".classExists() && FacebookSdk.isInitialized()
        return if (isSupported) AppEventsLogger.newLogger(context) else null
    }

    @Provides
    @FirebaseAnalyticsInstance
    @Singleton
    fun provideFirebaseAnalytics(
        @AppContext context: Context
    ): Any? {
        val isSupported = "com.google.firebase.analytics.FirebaseAnalytics".classExists()
        return if (isSupported) FirebaseAnalytics.getInstance(context) else null
    }

    @Provides
    @CleverTapInstance
    @Singleton
    fun provideCleverTapApi(
        @AppContext context: Context
    ): Any? {
        val isSupported = "com.clevertap.android.sdk.CleverTapAPI".classExists()
        return if (isSupported) CleverTapAPI.getDefaultInstance(context) else null
    }
}
