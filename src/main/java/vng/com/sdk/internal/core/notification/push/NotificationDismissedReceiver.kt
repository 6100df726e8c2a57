/*
 * Turns the broadcast sent when a notification is dismissed into a tracking call, and passes the
 * whole intent on so that the tracker can read the notification's data from its extras.
 */
package vng.com.sdk.internal.core.notification.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import vng.com.sdk.internal.core.enums.TrackingType2

/**
 * Receives the delete intent that NotificationDisplayHelper puts on each notification and reports
 * the dismissal with the notification's tracking type and data.
 */
internal class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a TrackingType2 under this key is ignored, so no dismissal is
        // reported for it.
        val eventType = intent.getSerializableExtra("notification_event_type") as? TrackingType2 ?: return
        NotificationTracker.notifyNotificationDismissed(context, eventType, intent)
    }
}
