/*
 * Reports a list of social IDs to the listener as success, failure or cancel.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.SocialListener

internal class SocialIdListReceiver(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
    
    private var _listener: SocialListener<List<String>>? = null
    
    fun setListener(listener: SocialListener<List<String>>?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<*>) {
        val error = data.message
        @Suppress("UNCHECKED_CAST")
        val ids = data.value as List<String>?
        when {
            // Order matters: a non-empty list wins even if a message is present; an empty list
            // with message "x" gives onFail("x"), and an empty list with no message gives
            // onCancel.
            !ids.isNullOrEmpty() && _listener != null -> {
                _listener!!.onSuccess(ids)
            }
            !error.isNullOrBlank() && _listener != null -> {
                _listener!!.onFail(error)
            }
            else -> _listener?.onCancel()
        }
    }
}
