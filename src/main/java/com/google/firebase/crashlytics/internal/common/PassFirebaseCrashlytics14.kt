/*
 * Supplies a CrashlyticsCore to the PassFirebaseCrashlytics base by calling the core's constructor
 * directly, with a ninth argument: an app-quality sessions subscriber. The subscriber is built
 * from the same data collection arbiter and file store that the core receives. It is registered
 * with the app's FirebaseSessions component, and that same object is then handed to the core, so
 * both share one subscriber. Creating the companion's shared instance injects its dependencies
 * through a component built from SdkCore's passSDKComponent. Failures are logged under the
 * crashlytics log type and give a null core.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.persistence.PassFileStore
import com.google.firebase.sessions.FirebaseSessions
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.helper.SdkLogger
import java.util.concurrent.ExecutorService

class PassFirebaseCrashlytics14 : PassFirebaseCrashlytics() {

    companion object {
        @JvmField
        val instance = PassFirebaseCrashlytics14()
    }

    init {
        SdkCore.getInstance().passSDKComponent.crashlyticsBuilder().build().inject(this)
    }

    override fun createCrashlyticsCore(
        app: FirebaseApp,
        idManager: IdManager,
        nativeComponent: CrashlyticsNativeComponentDeferredProxy,
        dataCollectionArbiter: DataCollectionArbiter,
        breadcrumbSource: BreadcrumbSource,
        analyticsEventLogger: AnalyticsEventLogger,
        fileStore: PassFileStore,
        crashHandlerExecutor: ExecutorService
    ): CrashlyticsCore? {
        try {
            // This looks up the FirebaseSessions component from the app's component registry; if
            // the lookup throws, no core is created.
            val firebaseSessions = app.get(FirebaseSessions::class.java)
            val crashlyticsAppQualitySessionsSubscriber =
                CrashlyticsAppQualitySessionsSubscriber(dataCollectionArbiter, fileStore)
            // Registration happens before the core exists, so a failure here also means no core is
            // returned.
            firebaseSessions.register(crashlyticsAppQualitySessionsSubscriber)
            return CrashlyticsCore(
                app, idManager, nativeComponent,
                dataCollectionArbiter, breadcrumbSource,
                analyticsEventLogger, fileStore,
                crashHandlerExecutor, crashlyticsAppQualitySessionsSubscriber
            )
        } catch (e: Exception) {
            // The exception message may be null; the exception itself is still passed along for
            // the stack trace.
            SdkLogger.error(SdkLogger.LogType.crashlytics, e.message, e)
        }
        return null
    }
}
