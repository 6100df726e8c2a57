/*
 * Gives Firebase's component runtime one component of type CrashlyticsCore whose factory passes
 * the app, the installations API and two deferred handles to PassFirebaseCrashlytics14's start.
 * The companion's init block runs once, when the registrar class is initialised, so the session
 * dependency is added before getComponents is first called.
 */
package com.google.firebase.components

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.PassFirebaseCrashlytics14
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber

/**
 * Registers the SDK's crash reporter with Firebase (named under ComponentDiscoveryService in the
 * manifest): when the app's FirebaseApp starts, the SDK's CrashlyticsCore is built and started by
 * the class written for the Crashlytics version served (18.4), which looks up FirebaseSessions
 * itself and reports its absence.
 */
class PassCrashlyticsRegistrar : ComponentRegistrar {
    companion object {
        init {
            // As Crashlytics' own registrar does when it loads: FirebaseSessions takes a subscriber only of a
            // dependency named before the components start.
            FirebaseSessionsDependencies.addDependency(SessionSubscriber.Name.CRASHLYTICS)
        }
    }

    /**
     * FirebaseApp and FirebaseInstallationsApi are required, so they exist before the factory runs
     * and are read with get. The native crash component and the analytics connector are deferred,
     * so the core is built even when they are absent. eagerInDefaultApp makes the factory run when
     * the default app starts rather than on first lookup.
     */
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(CrashlyticsCore::class.java)
            .name("pass-crashlytics")
            .add(Dependency.required(FirebaseApp::class.java))
            .add(Dependency.required(FirebaseInstallationsApi::class.java))
            .add(Dependency.deferred(CrashlyticsNativeComponent::class.java))
            .add(Dependency.deferred(AnalyticsConnector::class.java))
            .factory { container ->
                PassFirebaseCrashlytics14.instance.start(
                    container.get(FirebaseApp::class.java),
                    container.get(FirebaseInstallationsApi::class.java),
                    container.getDeferred(CrashlyticsNativeComponent::class.java),
                    container.getDeferred(AnalyticsConnector::class.java)
                )
            }
            .eagerInDefaultApp()
            .build()
    )
}
