/*
 * Keeps one shared bus per application context: the companion builds or swaps the instance,
 * register and unregister edit a receiver list locked on itself, and send posts each event to the
 * main looper. Receivers are chosen when the posted runnable runs, so a receiver registered or
 * removed between send and delivery counts by its state at delivery.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The SDK's in-process event bus: screens and SDK callbacks send [BroadcastEvent]s under a key,
 * and the receivers registered for that key get them on the main thread, in the order sent.
 */
class BroadcastHelper private constructor(private val context: Context) {

    /**
     * Register skips a receiver already in the list, so each one appears at most once.
     */
    private val receivers = mutableListOf<BaseBroadcastReceiver<*>>()
    private val handler = Handler(Looper.getMainLooper())

    fun register(receiver: BaseBroadcastReceiver<*>) {
        synchronized(receivers) { if (receiver !in receivers) receivers.add(receiver) }
    }

    fun unregister(receiver: BaseBroadcastReceiver<*>) {
        synchronized(receivers) { receivers.remove(receiver) }
    }

    /** Delivers [event] to the receivers registered under [key] when the main looper next runs. */
    fun send(event: BroadcastEvent<*>, key: String) {
        handler.post {
            // Copies the matches under the lock, so dispatch runs without holding it and a
            // receiver may register or unregister from inside dispatch.
            val targets = synchronized(receivers) { receivers.filter { it.receiverKey == key } }
            @Suppress("UNCHECKED_CAST")
            targets.forEach { (it as BaseBroadcastReceiver<BroadcastEvent<*>>).dispatch(context, event) }
        }
    }

    /** Makes the helper of a context; the companion is the one ReceiverHelper is handed. */
    interface LocalBroadcastManagerType {
        fun create(context: Context): BroadcastHelper
    }

    companion object : LocalBroadcastManagerType {
        @Volatile
        private var instance: BroadcastHelper? = null

        /** The application's bus; every context of the app shares it (a new Application gets a new one). */
        @JvmStatic
        fun getInstance(context: Context): BroadcastHelper {
            val app = context.applicationContext ?: context
            // Double-checked: the volatile read serves the common case, and a different
            // application context, compared by identity, gets a new instance in place of the old
            // one.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: BroadcastHelper(app).also { instance = it }
            }
        }

        override fun create(context: Context): BroadcastHelper = getInstance(context)
    }
}
