/*
 * Hands a broadcast's EventButtonData to the callback given in the constructor.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.internal.core.data.models.EventButtonData

internal class EventButtonReceiver(
    key: String,
    private val callback: (value: EventButtonData) -> Unit
) : CallbackReceiver<BroadcastEvent<EventButtonData>>(key) {
    override fun handleData(context: Context, data: BroadcastEvent<EventButtonData>) {
        // A null value skips the callback entirely, with no error path.
        data.value?.let { callback(it) }
    }
}
