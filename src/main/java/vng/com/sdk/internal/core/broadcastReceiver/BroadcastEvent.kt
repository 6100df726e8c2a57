package vng.com.sdk.internal.core.broadcastReceiver

/**
 * What a screen or an SDK callback sends back over the [BroadcastHelper] bus: a result [value], a
 * [message] (an error text for the receivers that report failures) and optional [extras].
 */
open class BroadcastEvent<T>(
    val value: T? = null,
    val message: String? = null,
    val extras: HashMap<String, Any?>? = null,
)
