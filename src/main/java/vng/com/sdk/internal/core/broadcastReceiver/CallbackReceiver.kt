package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context

abstract class CallbackReceiver<T : BroadcastEvent<*>>(key: String) : BaseBroadcastReceiver<T>(key) {
    
    /**
     * Handling runs before unregistering. If handleData throws, the receiver stays registered.
     */
    override fun dispatch(context: Context, data: T) {
        handleData(context, data)
        if (shouldUnregister()) {
            // One-shot by default: the receiver is removed after its first event.
            BroadcastHelper.getInstance(context).unregister(this)
        }
    }
    
    fun getKey(): String = receiverKey
    
    abstract fun handleData(context: Context, data: T)
    
    // Whether the receiver unregisters itself after handling data; override to keep it registered
    open fun shouldUnregister(): Boolean = true
}
