/*
 * Builds and starts one Crashlytics core for a FirebaseApp. start gathers a file store, a
 * data-collection arbiter, an id manager and an analytics proxy, then asks the subclass's
 * createCrashlyticsCore for the core. If a core comes back, start builds app data and a settings
 * controller, starts loading settings and schedules background initialisation. Each call makes two
 * single-thread executors: one goes to the core for exception handling and one does the startup
 * work.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory
import com.google.firebase.crashlytics.internal.persistence.PassFileStore
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.inject.Deferred
import com.google.firebase.installations.FirebaseInstallationsApi
import java.util.concurrent.ExecutorService
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.SdkLogger.LogType

/**
 * The SDK's own crash reporter on Crashlytics: [start] builds a CrashlyticsCore over the SDK's
 * file store and starts it, so that an uncaught exception is recorded before the handler that was
 * set before it (the SDK's) runs. A subclass builds the core in the form of the Crashlytics
 * version served.
 */
abstract class PassFirebaseCrashlytics {

    /**
     * Returning null makes start return null at once, before app data, settings or the startup
     * executor are created; the exception-handler executor has already been built by then.
     */
    abstract fun createCrashlyticsCore(
        app: FirebaseApp,
        idManager: IdManager,
        nativeComponent: CrashlyticsNativeComponentDeferredProxy,
        dataCollectionArbiter: DataCollectionArbiter,
        breadcrumbSource: BreadcrumbSource,
        analyticsEventLogger: AnalyticsEventLogger,
        fileStore: PassFileStore,
        crashHandlerExecutor: ExecutorService
    ): CrashlyticsCore?

    /** Builds the core for [app] and starts it; null when the core cannot be built. */
    fun start(
        app: FirebaseApp,
        installations: FirebaseInstallationsApi,
        nativeComponent: Deferred<CrashlyticsNativeComponent>,
        analyticsConnector: Deferred<AnalyticsConnector>
    ): CrashlyticsCore? {
        val context = app.applicationContext
        val fileStore = PassFileStore(context)
        // One arbiter is shared by the id manager, the core and the settings controller, so all
        // three read the same data-collection switch.
        val arbiter = DataCollectionArbiter(app)
        val idManager = IdManager(context, context.packageName, installations, arbiter)
        // The proxy wraps the deferred connector, and its breadcrumb source and event logger are
        // what the core receives, even when no connector has arrived yet.
        val analytics = AnalyticsDeferredProxy(analyticsConnector)
        val core = createCrashlyticsCore(
            app, idManager, CrashlyticsNativeComponentDeferredProxy(nativeComponent), arbiter,
            analytics.deferredBreadcrumbSource, analytics.analyticsEventLogger, fileStore,
            ExecutorUtils.buildSingleThreadExecutorService("Pass Crashlytics Exception Handler")
        ) ?: return null
        // The Firebase application id from the app's options keys both the app data and the
        // settings, and it appears in the start log line.
        val googleAppId = app.options.applicationId
        val appData = AppData.create(
            context, idManager, googleAppId, CommonUtils.getMappingFileId(context),
            CommonUtils.getBuildIdInfo(context), DevelopmentPlatformProvider(context)
        )
        // Background initialisation runs here, one task at a time and off the calling thread;
        // settings loading is handed this same executor.
        val executor = ExecutorUtils.buildSingleThreadExecutorService("Pass Crashlytics startup")
        val settings = SettingsController.create(
            context, googleAppId, idManager, HttpRequestFactory(), appData.versionCode,
            appData.versionName, fileStore, arbiter
        )
        // Settings loading starts before onPreExecute, on the startup executor rather than the
        // caller's thread.
        settings.loadSettingsData(executor)
        // onPreExecute installs the core's exception handler; the rest runs in the background.
        if (core.onPreExecute(appData, settings)) {
            SdkLogger.info(LogType.crashlytics, "Crashlytics ${CrashlyticsCore.getVersion()} started for $googleAppId")
            // This is scheduled only when onPreExecute returned true. Otherwise the core is still
            // returned, but background initialisation never runs.
            executor.execute { core.doBackgroundInitializationAsync(settings) }
        }
        return core
    }
}
