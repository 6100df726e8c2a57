/*
 * Builds and posts one Android notification from a title, a message and a tracking event type.
 * Callers set icons, sound, payload data and id through chained setters, then call show with a
 * Context. show turns drawable and raw resource names into ids, with fallbacks, and then reads the
 * stored game config. Inside that read's success callback it bumps a stored channel counter,
 * creates a fresh channel on Android 8+, and reports the display to NotificationTracker. It then
 * posts the notification with tap and dismiss PendingIntents that both carry the event type and
 * data; exceptions thrown while show runs are logged and swallowed.
 */
package vng.com.sdk.internal.core.notification.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import vng.com.sdk.R
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.ActivityTracker
import vng.com.sdk.internal.core.helper.CallbackWithScope
import vng.com.sdk.internal.core.helper.extensions.getMetaDataValue
import vng.com.sdk.internal.core.helper.extensions.retrieveDataStore
import vng.com.sdk.internal.core.helper.extensions.updateDataStore
import vng.com.sdk.internal.core.ui.activities.notification.NotificationActivity

/**
 * Holds the display parameters; on Android 8+ the title and message also become the new channel's
 * name and description.
 */
internal class NotificationDisplayHelper(
    private val title: String,
    private val message: String,
    private val eventType: TrackingType2
) {
    @Inject
    internal lateinit var activityProvider: ActivityTracker
    private var notificationData: HashMap<String, Any>? = null
    private var smallIcon: String = ""
    private var largeIconUri: Uri? = null
    private var largeIcon: String = ""
    private var sound: String = ""
    /**
     * Defaults to 100 and serves as the notify id and as the request code of both PendingIntents,
     * so a second show with the same id replaces the earlier notification and, through
     * FLAG_UPDATE_CURRENT, the earlier intents' extras.
     */
    private var notificationId: Int = 100
    private var bigText = false

    /**
     * Each setter assigns its field and returns this, so calls chain, for example
     * setSmallIcon("ic_push").setSound("alert.mp3").show(context).
     */
    fun setSmallIcon(smallIcon: String) = this.also { it.smallIcon = smallIcon }
    fun setSound(sound: String) = this.also { it.sound = sound }
    fun setNotificationData(notificationData: HashMap<String, Any>?) = this.also {
        it.notificationData = notificationData
    }

    fun setLargeIcon(largeIcon: String) = this.also { it.largeIcon = largeIcon }
    fun setLargeIconUri(uriLargeIcon: Uri?) = this.also { it.largeIconUri = uriLargeIcon }
    fun setBigText(isBigText: Boolean) = this.also { it.bigText = isBigText }
    fun setNotificationId(notificationId: Int) = this.also { it.notificationId = notificationId }

    /**
     * Resolution steps run synchronously, but channel creation, tracking and posting happen only
     * when the retrieveDataStore success callback is invoked.
     */
    fun show(context: Context) {
        try {
            // Kiểm tra nội dung thông báo
            if (TextUtils.isEmpty(message) || message.equals("null", ignoreCase = true)) {
                // A blank message or the literal text "null" in any case ends show before any
                // tracking or channel work.
                return
            }

            // Lấy bitmap từ tên resource
            val bitmap = if (TextUtils.isEmpty(largeIcon)) {
                null
            } else {
                val largeIconResId = context.resources.getIdentifier(
                    largeIcon,
                    "drawable",
                    context.packageName
                )
                // getIdentifier returns 0 when no drawable has that name, so the bitmap stays null
                // and no large icon is attached.
                if (largeIconResId != 0) {
                    BitmapFactory.decodeResource(context.resources, largeIconResId)
                } else {
                    null
                }
            }

            // Thiết lập icon nhỏ với fallback
            var resId = R.drawable.sdk_ic_vng
            if (!TextUtils.isEmpty(smallIcon)) {
                val iconResId = context.resources.getIdentifier(
                    smallIcon,
                    "drawable",
                    context.packageName
                )
                // An unmatched name keeps the bundled default id.
                if (iconResId != 0) resId = iconResId
            }
            // Reached when no small icon name was given or it did not resolve; the manifest
            // meta-data icon is tried next, and the bundled icon is kept if that entry is absent.
            if (resId == R.drawable.sdk_ic_vng) {
                // 1️⃣ Lấy icon từ meta-data
                val metaIcon = context.getMetaDataValue<Int>("com.google.firebase.messaging.default_notification_icon")
                // 2️⃣ Fallback icon nếu manifest cũng không có
                resId = metaIcon ?: R.drawable.sdk_ic_vng  // fallback icon mặc định
            }
            var sound_uri = Uri.EMPTY
            val soundResId = if (TextUtils.isEmpty(sound)) {
                0
            } else {
                // The extension is dropped before lookup, so "alert.mp3" looks up raw resource
                // "alert"; a name without a dot is used unchanged.
                val resourceId: Int = context.resources.getIdentifier(
                    sound.substringBeforeLast('.'),
                    "raw", context.packageName
                )
                resourceId
            }
            // Nếu không tìm được âm thanh tùy chỉnh, dùng âm mặc định của hệ thống
            if (soundResId != 0) {
                sound_uri = Uri.parse("android.resource://" + context.packageName + "/" + soundResId)
            } else {
                // Used both when no sound name was set and when the name matched no raw resource.
                sound_uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }

            // Without a NotificationManager, show returns silently.
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as? NotificationManager ?: return

            // Xử lý kênh thông báo cho Android 8.0+
            var channelId = context.getString(R.string.default_notification_channel_id)
            // The counter is read, incremented and written back on every call, and its new value
            // is appended to the base id: a stored 4 yields the base string followed by 5. Each
            // notification therefore gets a new channel, which lets the current sound apply, since
            // a channel's sound cannot be changed after the channel is created.
            val dataStore =
                SdkCore.getInstance().gameConfig
            // Dùng retrieveDataStore để lấy notificationChannelId
            dataStore.retrieveDataStore(
                success = CallbackWithScope(success = { gameConfig ->
                    val notificationChannelId = gameConfig.channelNotificationID
                    val nextChannelId = notificationChannelId + 1

                    // Cập nhật lại DataStore với giá trị tăng
                    dataStore.updateDataStore({ it.apply { this.channelNotificationID = nextChannelId } })
                    // Nối chuỗi
                    channelId += nextChannelId
                    // check version os
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // High importance lets the notification appear as a heads-up alert.
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel =
                            NotificationChannel(channelId, title, importance).apply {
                                description = message
                                enableLights(true)
                                setLightColor(Color.RED)
                            }
                        sound_uri?.let {
                            val audioAttributes = AudioAttributes.Builder()
                                .build()
                            notificationChannel.setSound(it, audioAttributes)
                        }
                        // Registers the channel before the builder below references channelId.
                        notificationManager.createNotificationChannel(notificationChannel)
                    }

                    // track notification displayed
                    NotificationTracker.notifyNotificationReceived(
                        context,
                        eventType,
                        notificationData
                    )

                    // Xử lý PendingIntent cho broadcast khi người dùng bỏ qua thông báo (dismiss)
                    val dismissIntent = Intent(
                        context,
                        NotificationDismissedReceiver::class.java
                    ).apply {
                        // Prefixing the package keeps the dismiss action distinct from other apps
                        // using the same receiver code.
                        action = "${context.packageName}.action_notification_dismissed"

                        putExtra("notification_event_type", eventType)
                        putExtra("notification_data", notificationData)
                    }

                    val dismissPendingIntent = PendingIntent.getBroadcast(
                        context,
                        notificationId,
                        dismissIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // Tạo Intent để mở NotificationActivity
                    val activityIntent = Intent(
                        context,
                        NotificationActivity::class.java
                    ).apply {
                        // NEW_TASK is needed to start an activity from a non-activity context;
                        // CLEAR_TOP with SINGLE_TOP reuses an existing NotificationActivity on top
                        // instead of stacking another.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                        // Thêm dữ liệu vào intent
                        putExtra("source", "notification") // Đánh dấu nguồn
                        putExtra("notification_event_type", eventType)
                        putExtra("notification_data", notificationData)
                    }
                    val pendingIntentFlag =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            // FLAG_IMMUTABLE is only added from API 23, the level that introduced
                            // it.
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        }
                    val pendingIntent =
                        PendingIntent.getActivity(context, notificationId, activityIntent, pendingIntentFlag)
                    // Tạo notification builder cơ bản
                    val notificationBuilder = NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(resId)
                        .setWhen(System.currentTimeMillis())
                        .setContentText(message)
                        .setColor(ContextCompat.getColor(context, R.color.colorNotification))
                        .setContentTitle(title)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(dismissPendingIntent) // Thiết lập broadcast cho dismiss
                        .setAutoCancel(true) // Tự động hủy khi người dùng click

                    // Thêm large icon nếu có
                    if (bitmap != null) {
                        notificationBuilder.setLargeIcon(bitmap)
                    }
                    // Sound
                    sound_uri?.let {
                        // The builder's sound governs only before Android 8; from 8 on, the
                        // channel's sound applies.
                        notificationBuilder.setSound(it)
                    }

                    val notification = notificationBuilder.build()
                    Log.w(
                        TAG,
                        "NotificationUIHelper show notification. Message: $message"
                    )
                    notificationManager.notify(notificationId, notification)
                }))
        } catch (e: Exception) {
            // Logs exceptions such as a failed resource decode, so a display failure never reaches
            // the caller.
            Log.w(
                TAG,
                "NotificationUIHelper failed to show notification. Message: ${e.message}"
            )
        }
    }

    companion object {
        /**
         * Log tag used for both the success and the failure messages.
         */
        private const val TAG = "NotificationUIHelper"
    }
}
