/*
 * Turns any inbox broadcast into onComplete on the listener and ignores the event's contents; with
 * no listener nothing happens, and the receiver still unregisters after this one dispatch.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.AppInboxListener

internal class AppInboxReceiver(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
    
    private var _listener: AppInboxListener? = null
    
    fun setListener(listener: AppInboxListener?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<*>) {
        _listener?.onComplete()
    }
}
