/*
 * Reports a reward check to its listener as either an error message or a Boolean result.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.CheckHasRewardListener

internal class CheckHasRewardReceiver(key: String) :
    CallbackReceiver<BroadcastEvent<Boolean>>(key) {
    
    private var _listener: CheckHasRewardListener? = null
    
    fun setListener(listener: CheckHasRewardListener?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<Boolean>) {
        val error = data.message
        val value = data.value ?: false
        // A non-blank message wins over the value; otherwise a null value is passed as false, e.g.
        // message "" with value null gives onSuccess(false).
        when {
            !error.isNullOrBlank() && _listener != null -> {
                _listener!!.onError(error)
            }
            else -> _listener?.onSuccess(value)
        }
    }
}
