/*
 * Reports push-token changes and notification or in-app message interactions to the SDK's
 * analytics. Each public method logs the call, then launches a coroutine on the SdkCore scope that
 * builds a NotificationEvent and passes it to analytics.trackNotification; the caller does not
 * wait for that work. The only shared inputs read are the stored game config (for the previous
 * device token), the app inbox overlay state and the device's notification setting. Methods that
 * take an Intent read the payload from its "notification_data" extra. A missing or null payload
 * becomes an empty map, so an event is still sent.
 */
package vng.com.sdk.internal.core.notification.push

import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.launch
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.enums.AccountStatus
import vng.com.sdk.internal.core.enums.NotificationEvent2
import vng.com.sdk.internal.core.enums.TrackingType2
import vng.com.sdk.internal.core.helper.AppInboxOverlayHelper
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getDataStoreNonBlocking
import vng.com.sdk.internal.core.helper.extensions.notificationEnabled

/**
 * A singleton with no fields of its own, so calls do not depend on one another apart from the
 * stored token read by notifyTokenUpdated.
 */
internal object NotificationTracker {
    fun notifyTokenUpdated(context: Context, token: String) {
        Log.e("NotificationTracker", "onTokenUpdated" )
        SdkCore.getInstance().scope.launch {
            // The previous token comes from the stored game config, read inside the coroutine
            // rather than on the caller's thread.
            val gameConfig = SdkCore.getInstance().gameConfig.getDataStoreNonBlocking()

            val currentToken = gameConfig.deviceToken
            val isDifferentToken = currentToken != token
            // Example: stored "A" and new "B" sends EXPIRED for "A" and then ACTIVE for "B";
            // stored "B" and new "B", or a null or blank stored token, sends only the ACTIVE
            // event.
            if(isDifferentToken && !currentToken.isNullOrBlank()){ // expired old token
                val analyticsPayload = NotificationEvent(
                    eventType = TrackingType2.TOKEN,
                    token = currentToken,
                    tokenStatus = AccountStatus.EXPIRED,
                    tokenUpdatedTime = currentTimestampSeconds,
                )

                // Tracked before the ACTIVE event below in the same coroutine, so within one call
                // the expiry of the old token is handed to analytics first.
                SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
            }

            // active new token
            val analyticsPayload = NotificationEvent(
                eventType = TrackingType2.TOKEN,
                token = token,
                tokenStatus = AccountStatus.ACTIVE,
                tokenUpdatedTime = currentTimestampSeconds,
            )

            // Sent on every call, even when the token is unchanged, so the same token can be
            // reported ACTIVE more than once.
            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)

        }
    }

    /**
     * isFromBackground appears only in the log line and is not part of the payload.
     */
    fun notifyNotificationClicked(context: Context, eventType: TrackingType2, intent: Intent, isFromBackground: Boolean) {
        Log.e("NotificationTracker", "onNotificationClicked isFromBackground: $isFromBackground" )
        SdkCore.getInstance().scope.launch {
            // The safe cast only checks that the extra is a Map. Key and value types are not
            // checked, and a missing extra or any other type yields an empty map.
            @Suppress("UNCHECKED_CAST")
            val data = intent.getSerializableExtra("notification_data") as? Map<String, Any> ?: hashMapOf()

            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = data,
                interactionType = NotificationEvent2.CLICKED,
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * Despite the name, this reports the current setting: OPTINT when notifications are enabled
     * and OPTOUT when they are not, with the tracking type fixed to OUT_APP.
     */
    fun notifyNotificationOptOut(context: Context) {
        Log.e("NotificationTracker", "onNotificationOptOut" )
        SdkCore.getInstance().scope.launch {
            // Read when the coroutine runs, not when the method is called, so it reflects the
            // setting at that later moment.
            val isEnabled = context.notificationEnabled
            val analyticsPayload = NotificationEvent(
                eventType = TrackingType2.OUT_APP,
                interactionType = if (isEnabled) NotificationEvent2.OPTINT else NotificationEvent2.OPTOUT,
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * The local val shadows the nullable parameter, so the rest of the block sees a non-null map.
     */
    fun notifyNotificationImpression(context: Context, eventType: TrackingType2, notificationData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationImpression" )
        SdkCore.getInstance().scope.launch {
            val notificationData = notificationData ?: hashMapOf()
            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = notificationData,
                interactionType = NotificationEvent2.IMPRESSION,
            )
            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * Takes no Context, so it can be called where none is at hand; otherwise it matches the
     * impression event with READ as the interaction.
     */
    fun notifyNotificationRead(eventType: TrackingType2, notificationData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationRead" )
        SdkCore.getInstance().scope.launch {
            val safeData = notificationData ?: hashMapOf()
            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = safeData,
                interactionType = NotificationEvent2.READ,
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * A non-null notificationInteractionType overrides the computed value. With null,
     * RECEIVED_FOREGROUND is chosen while the app inbox overlay is showing and RECEIVED otherwise.
     */
    fun notifyNotificationReceived(context: Context, eventType: TrackingType2, notificationData: HashMap<String, Any>?, notificationInteractionType: NotificationEvent2? = null) {
        Log.e("NotificationTracker", "onNotificationReceived" )
        val sdk = SdkCore.getInstance()
        sdk.scope.launch {
            val safeData = notificationData ?: hashMapOf()
            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = safeData,
                interactionType = notificationInteractionType ?: if (AppInboxOverlayHelper.isAppInboxShowing()) { NotificationEvent2.RECEIVED_FOREGROUND } else { NotificationEvent2.RECEIVED },
            )

            sdk.analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * Sends a CLOSE interaction with the caller's tracking type; a null map becomes empty.
     */
    fun notifyNotificationClose(context: Context, eventType: TrackingType2, notificationData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationClose" )
        val sdk = SdkCore.getInstance()
        sdk.scope.launch {
            val safeData = notificationData ?: hashMapOf()
            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = safeData,
                interactionType = NotificationEvent2.CLOSE,
            )

            sdk.analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * Like notifyNotificationRead, it needs no Context and records an OPEN interaction.
     */
    fun notifyNotificationOpen(eventType: TrackingType2, notificationData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onNotificationOpen" )
        SdkCore.getInstance().scope.launch {
            val safeData = notificationData ?: hashMapOf()
            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = safeData,
                interactionType = NotificationEvent2.OPEN,
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * Reads the same "notification_data" extra as notifyNotificationClicked but records OPENAPP.
     * isFromBackground is again only logged.
     */
    fun notifyAppOpenedFromNotification(context: Context, eventType: TrackingType2, intent: Intent, isFromBackground: Boolean) {
        Log.e("NotificationTracker", "onAppOpenedFromNotification isFromBackground: $isFromBackground" )
        SdkCore.getInstance().scope.launch {
            @Suppress("UNCHECKED_CAST")
            val data = intent.getSerializableExtra("notification_data") as? Map<String, Any> ?: hashMapOf()

            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = data,
                interactionType = NotificationEvent2.OPENAPP,
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * Records DISMISSED from the Intent payload; a missing or non-Map extra still produces an
     * event with an empty map.
     */
    fun notifyNotificationDismissed(context: Context, eventType: TrackingType2, intent: Intent) {
        Log.e("NotificationTracker", "onNotificationDismissed" )
        SdkCore.getInstance().scope.launch {
            @Suppress("UNCHECKED_CAST")
            val data = intent.getSerializableExtra("notification_data") as? Map<String, Any> ?: hashMapOf()

            val analyticsPayload = NotificationEvent(
                eventType = eventType,
                notificationData = data,
                interactionType = NotificationEvent2.DISMISSED,
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    fun notifyInAppButtonClicked(context: Context, notificationData: HashMap<String, Any>?, ctaLabel: String?) {
        Log.e("NotificationTracker", "onInAppButtonClicked ctaLabel: $ctaLabel" )
        SdkCore.getInstance().scope.launch {
            val safeData = notificationData ?: hashMapOf()
            // The button label travels as ctaLabel and may be null. The tracking type is always
            // IN_APP, whatever the caller.
            val analyticsPayload = NotificationEvent(
                eventType = TrackingType2.IN_APP,
                notificationData = safeData,
                interactionType = NotificationEvent2.CLICKED,
                ctaLabel = ctaLabel
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }

    /**
     * The tracking type is fixed to IN_APP whatever the caller, and IMG_CLICKED separates image
     * taps from the button clicks reported by notifyInAppButtonClicked.
     */
    fun notifyInAppImageClicked(context: Context, notificationData: HashMap<String, Any>?) {
        Log.e("NotificationTracker", "onInAppImageClicked" )
        SdkCore.getInstance().scope.launch {
            val safeData = notificationData ?: hashMapOf()
            val analyticsPayload = NotificationEvent(
                eventType = TrackingType2.IN_APP,
                notificationData = safeData,
                interactionType = NotificationEvent2.IMG_CLICKED
            )

            SdkCore.getInstance().analytics.trackNotification(analyticsPayload)
        }
    }
}
