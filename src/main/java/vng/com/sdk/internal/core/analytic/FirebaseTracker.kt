/*
 * Forwards analytics events and shared parameters to Firebase Analytics on top of the base
 * tracker. Every Firebase call goes through the cast instance, so when the injected object is not
 * a FirebaseAnalytics, events are dropped and parameter updates reach only the base class.
 */
package vng.com.sdk.internal.core.analytic

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.di.qualifier.FirebaseAnalyticsInstance
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.toBundle
import vng.com.sdk.internal.core.socket.SocketMode

@Singleton
internal class FirebaseTracker @Inject constructor(
    @FirebaseAnalyticsInstance firebaseClass: Any?,
    gameInfo: GameInfo
) : BaseAnalyticsTracker(gameInfo) {

    // Injected as Any so the class loads even when Firebase is not on the classpath.
    private val firebaseAnalytics = firebaseClass as? FirebaseAnalytics

    /**
     * Checks only that the Firebase class is on the classpath, not that the injected instance is
     * usable, so a true result can still come with a null instance that drops every event.
     */
    override fun isEnabled(): Boolean {
        return "com.google.firebase.analytics.FirebaseAnalytics".classExists()
    }

    override fun getSocketSettings(): SocketMode = SocketMode.SDK_GOOGLE

    override fun getTrackingType(): TrackingType = TrackingType.FIREBASE()

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        firebaseAnalytics?.logEvent(eventName, params.toBundle())
    }

    override fun putParam(key: String, value: Any?) {
        super.putParam(key, value)
        // The pair is also registered as a Firebase default event parameter, which Firebase
        // attaches to later logged events.
        firebaseAnalytics?.setDefaultEventParameters(bundleOf(key to value))
    }

    override fun putParams(params: HashMap<String, Any?>) {
        super.putParams(params)
        // Only the map passed in is handed to Firebase, after the base class has taken it.
        firebaseAnalytics?.setDefaultEventParameters(params.toBundle())
    }
}
