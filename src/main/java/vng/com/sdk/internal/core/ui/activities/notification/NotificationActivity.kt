/*
 * Acts as a pass-through screen for notification taps. When the intent carries source
 * "notification" and an event type, it reports the click and the app-open, starts the app's launch
 * activity if nothing else is showing, and then closes itself.
 */
package vng.com.sdk.internal.core.ui.activities.notification

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.notification.push.NotificationTracker

internal class NotificationActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent?.getStringExtra("source")
        // If either extra is missing, tracking and launching are skipped, but the activity still
        // finishes.
        val eventType = intent?.getSerializableExtra("notification_event_type") as TrackingType2?

        if (source == "notification" && eventType != null) {
            val activityTracker = SdkCore.getInstance().activityTracker

            // Launch the app unless another of its activities is already in front
            val shouldOpenApp = activityTracker.getTopActivity()?.let { topActivity ->
                activityTracker.getActivityCount() == 1 && topActivity is NotificationActivity
            } ?: true

            NotificationTracker.notifyNotificationClicked(this, eventType, intent, shouldOpenApp)
            NotificationTracker.notifyAppOpenedFromNotification(this, eventType, intent, shouldOpenApp)

            if (shouldOpenApp) {
                packageManager.getLaunchIntentForPackage(packageName)?.apply {
                    // CLEAR_TOP together with SINGLE_TOP brings back an existing launcher activity
                    // instead of stacking a new copy on top of it.
                    addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(this)
                }
            }
        }

        // This runs on every path, so this activity never stays on screen.
        finish()
    }
}
