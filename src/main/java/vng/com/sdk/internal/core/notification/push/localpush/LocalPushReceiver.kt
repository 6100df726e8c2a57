/*
 * Shows a scheduled local notification when its alarm broadcast arrives: the title is the SDK's
 * app name, and the text and notification id come from the intent's extras.
 */
package vng.com.sdk.internal.core.notification.push.localpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.notification.push.NotificationDisplayHelper

/**
 * Receives the alarm of a local push (LocalPushHelper cancels these alarms by id) and shows its
 * content under the app's name.
 */
internal class LocalPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An alarm that carries no content shows nothing.
        val content = intent.getStringExtra("content") ?: return
        // The notification is given the NON_TRACK tracking type, and a missing "id" extra falls
        // back to 0.
        NotificationDisplayHelper(SdkCore.getInstance().appName, content, TrackingType2.NON_TRACK)
            .setNotificationId(intent.getIntExtra("id", 0))
            .show(context)
    }
}
