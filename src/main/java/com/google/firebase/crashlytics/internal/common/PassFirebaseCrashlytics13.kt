/*
 * Supplies a CrashlyticsCore to the PassFirebaseCrashlytics base by calling the core's first
 * declared constructor through reflection. It passes the eight collaborators it receives, in the
 * order they arrive. A single shared instance lives in the companion, and creating it registers
 * the object with the SdkCore.DEFAULT registry service. Any failure during construction is logged
 * and turns into a null result, so callers must cope with having no core.
 */
package com.google.firebase.crashlytics.internal.common

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.persistence.PassFileStore
import vng.com.sdk.internal.ErrorLogger
import vng.com.sdk.internal.SdkCore
import java.util.concurrent.ExecutorService

class PassFirebaseCrashlytics13 : PassFirebaseCrashlytics() {

    companion object {
        @JvmField
        val instance = PassFirebaseCrashlytics13()
    }

    init {
        SdkCore.DEFAULT.component.registry.service.register(this)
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
        // The core's constructor is not public here, so it is reached through reflection
        val constructors = CrashlyticsCore::class.java.declaredConstructors
        // This takes whichever constructor comes first in the declared array; if its parameters do
        // not match these eight arguments, newInstance throws and the method returns null.
        val localConstructor = constructors[0]
        // Turns off the language access check so that a non-public constructor can be invoked.
        localConstructor.isAccessible = true
        try {
            return localConstructor.newInstance(
                app, idManager, nativeComponent, dataCollectionArbiter,
                breadcrumbSource, analyticsEventLogger,
                fileStore, crashHandlerExecutor
            ) as CrashlyticsCore
        } catch (e: Exception) {
            // Reflection failures, including a constructor that throws, end up here; the failure
            // is logged before the method falls through to return null.
            ErrorLogger.log(e)
        }
        return null
    }
}
