/*
 * Maps a Boolean broadcast to completion or pending on the listener.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.InAppMessageListener

internal class InAppMessageReceiver(key: String) : CallbackReceiver<BroadcastEvent<Boolean>>(key) {
    
    private var _listener: InAppMessageListener? = null
    
    fun setListener(listener: InAppMessageListener?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<Boolean>) {
        // Only an explicit true completes; false and a null value both go to onPending, so a
        // missing value reads as pending.
        if (data.value == true) {
            _listener?.onComplete()
        } else {
            _listener?.onPending()
        }
    }
}
