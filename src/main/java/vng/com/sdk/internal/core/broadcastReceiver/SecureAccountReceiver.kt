/*
 * Reports a secure-account result to the listener as success or cancel.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.SecureAccountListener

internal class SecureAccountReceiver(key: String) : CallbackReceiver<BroadcastEvent<Boolean>>(key) {
    
    private var _listener: SecureAccountListener? = null
    
    fun setListener(listener: SecureAccountListener?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<Boolean>) {
        // Only a true value counts as success; false and null both cancel, and with no listener
        // neither is called.
        if (data.value == true && _listener != null) {
            _listener!!.onSuccess()
        } else {
            _listener?.onCancel()
        }
    }
}
