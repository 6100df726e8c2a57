/*
 * Receives Firebase Cloud Messaging pushes and new registration tokens and routes them through the
 * SDK. Each incoming message waits for SdkCore.initialize on the main looper. If CleverTap's class
 * is present, CleverTap gets the message first. When CleverTap is absent or builds no
 * notification, the service builds one itself via NotificationDisplayHelper, from the notification
 * payload or else the data payload. New tokens are saved into the game config on an IO coroutine
 * and reported to NotificationTracker.
 */
package vng.com.sdk.core.notification.push.fcm

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Random
import vng.com.sdk.internal.core.ConfigUpdateLambda
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.helper.extensions.logIfDebug
import vng.com.sdk.internal.core.helper.extensions.updateDataStoreAsync
import vng.com.sdk.internal.core.notification.push.NotificationDisplayHelper
import vng.com.sdk.internal.core.notification.push.NotificationTracker

class PassFirebaseMessagingService : FirebaseMessagingService() {
    private val TAG = "PASS_Noti"

    /**
     * Returns early after the notification-payload branch, so a message with both payloads never
     * reaches the data branch; a message with neither, not handled by CleverTap, shows nothing.
     */
    private fun handlePushMessage(remoteMessage: RemoteMessage) {
        SdkLogger.debug(
            SdkLogger.LogType.notification, "Processing message from: ${remoteMessage.from}"
        )
        var handled = false

        // Handle CleverTap push notification if available
        if ("com.clevertap.android.sdk.CleverTapAPI".classExists()) {
            // This returned flag alone decides whether the SDK's own display is skipped;
            // processPushNotification below does not change it.
            handled = CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)
            // Check if the notification is from CleverTap
            val notificationInfo = CleverTapAPI.getNotificationInfo(remoteMessage.toBundle())
            // Let CleverTap process its own push payload
            if (notificationInfo.fromCleverTap) {
                CleverTapAPI.processPushNotification(applicationContext, remoteMessage.toBundle())
            }
        }

        if (!handled) {
            // Check if message contains a notification payload
            remoteMessage.notification?.let { notification ->
                SdkLogger.debug(SdkLogger.LogType.notification, "Notification body: ${notification.body}")
                val body = remoteMessage.notification?.body ?: ""
                val title = remoteMessage.notification?.title ?: ""
                // Icon and sound hints come from the data map even on this path, defaulting to
                // empty strings.
                val (largeIcon, smallIcon, sound) = if (remoteMessage.data.isNotEmpty()) {
                    Triple(
                        remoteMessage.data["large_icon"] ?: "",
                        remoteMessage.data["small_icon"] ?: "",
                        remoteMessage.data["sound"] ?: ""
                    )
                } else {
                    Triple("", "", "")
                }
                sendNotification(title, body, largeIcon, smallIcon, sound)
                return
            }

            // Check if message contains a data payload
            if (remoteMessage.data.isNotEmpty()) {
                SdkLogger.debug(SdkLogger.LogType.notification, "Data payload: ${remoteMessage.data}")
                // Parse the data payload
                val body = remoteMessage.data["message"] ?: ""
                // Unlike the notification branch, a missing title falls back to the app name
                // rather than an empty string.
                val title = remoteMessage.data["title"] ?: SdkCore.getInstance().appName
                val largeIcon = remoteMessage.data["large_icon"] ?: ""
                val smallIcon = remoteMessage.data["small_icon"] ?: ""
                val sound = remoteMessage.data["sound"] ?: ""
                // Only this branch passes the data map, so only data-only messages can be tracked
                // as OUT_APP.
                sendNotification(title, body, largeIcon, smallIcon, sound, HashMap(remoteMessage.data))
            }
        }
    }

    private fun sendNotification(title: String, message: String, largeIcon: String, smallIcon: String, sound: String, data: HashMap<String, Any>? = null) {
        SdkLogger.debug(
            SdkLogger.LogType.notification, "Sending notification: $title - $message"
        )
        // A message whose data holds apo_notification_id is tracked as OUT_APP; a null map or one
        // without the key gives NON_TRACK.
        val leadTrackingType = if (data?.containsKey("apo_notification_id") == true) TrackingType2.OUT_APP else TrackingType2.NON_TRACK
        val notificationManager = NotificationDisplayHelper(title, message, leadTrackingType)
            .setNotificationData(data)
            .setLargeIcon(largeIcon)
            .setSmallIcon(smallIcon)
            .setSound(sound)
        // Title "a" and message "b" give "ab".hashCode() = 3105, plus a random int; overflow wraps
        // silently, and the random part usually keeps repeated identical texts from sharing one
        // ID.
        val notificationId = (title + message).hashCode() + Random(System.currentTimeMillis()).nextInt()
        notificationManager.setNotificationId(notificationId).show(applicationContext)
    }

    /**
     * Copies each data entry as a string extra; on any Throwable it logs and returns null.
     */
    private fun RemoteMessage.toBundle(): Bundle? {
        try {
            val bundle = Bundle()
            for ((key, value) in data) {
                bundle.putString(key, value)
            }
            return bundle
        } catch (th: Throwable) {
            th.logIfDebug()
        }
        return null
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SdkLogger.debug(SdkLogger.LogType.notification, "Received message from: ${remoteMessage.from}")
        // Handling is posted to the main looper and runs inside the SdkCore.initialize callback.
        // This matters because handlePushMessage reads SdkCore.getInstance().appName.
        Handler(Looper.getMainLooper()).post {
            SdkCore.initialize(applicationContext, false) {
                handlePushMessage(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Unlike onMessageReceived, this is not posted to the main looper first; the tracker is
        // notified without waiting for the IO save to finish.
        SdkCore.initialize(applicationContext, false) {
            // Save the token to the game config as its device token
            CoroutineScope(Dispatchers.IO).launch {
                SdkCore.getInstance().gameConfig.updateDataStoreAsync(ConfigUpdateLambda(token)::invoke)
            }
            // Notify the NotificationTracker
            NotificationTracker.notifyTokenUpdated(applicationContext, token)
        }
    }
}
