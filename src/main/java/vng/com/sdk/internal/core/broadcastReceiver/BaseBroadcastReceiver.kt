/*
 * Declares the base type for bus receivers, each bound to one key and one event type.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context

/** A receiver on the [BroadcastHelper] bus, called for the events sent under [receiverKey]. */
abstract class BaseBroadcastReceiver<T : BroadcastEvent<*>>(val receiverKey: String) {
    /**
     * T is bounded by BroadcastEvent, so data always carries value, message and extras fields.
     */
    abstract fun dispatch(context: Context, data: T)
}
