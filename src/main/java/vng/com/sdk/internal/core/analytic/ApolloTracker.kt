/*
 * Forwards notification events and generic analytics events to the Apollo tracking backend.
 * Notifications are turned into a payload on the shared SDK coroutine scope and handed to the
 * inherited sendLog. Generic events go straight to ApolloTrackingUseCase on an IO coroutine. The
 * tracker reports itself enabled unconditionally.
 */
package vng.com.sdk.internal.core.analytic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.SdkCore
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.NotificationEvent
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCase
import vng.com.sdk.internal.core.domain.usecases.interfaces.ApolloTrackingUseCaseParam
import vng.com.sdk.internal.core.enums.TrackingType2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApolloTracker @Inject constructor(
    gameInfo: GameInfo,
    private val apolloTrackingUseCase: ApolloTrackingUseCase
) : BaseAnalyticsTracker(gameInfo) {
    override fun getTrackingType() = TrackingType.APOLLO()
    override fun isEnabled() = true

    override fun trackNotification(notificationEvent: NotificationEvent) {
        // The payload is built inside the launched coroutine, so the caller returns before it
        // exists.
        SdkCore.getInstance().scope.launch {
            val payload = notificationEvent.buildPayload()
            // A null payload or an event typed NON_TRACK is dropped silently. Otherwise the event
            // type's value becomes the logged event name.
            if (payload != null && notificationEvent.eventType != TrackingType2.NON_TRACK) {
                sendLog(
                    notificationEvent.eventType.value,
                    payload,
                    getTrackingType()
                )
            }
        }
    }

    override fun sendEvent(eventName: String, params: HashMap<String, Any?>?) {
        // A null params map sends nothing. eventName itself is never forwarded; only the parameter
        // values reach the use case.
        params?.let {
            // Only non-null values are forwarded
            val convertedParams = HashMap<String, Any>().apply {
                it.forEach { entry ->
                    entry.value?.let { value -> put(entry.key, value) }
                }
            }

            // Each call starts a fresh IO scope. collect() is what drives the use case's cold
            // flow; its emissions are discarded. The filtered map is sent as a one-element list.
            CoroutineScope(Dispatchers.IO).launch {
                apolloTrackingUseCase.execute(ApolloTrackingUseCaseParam(listOf(convertedParams))).collect()
            }
        }
    }
}
