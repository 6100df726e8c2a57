/*
 * Reports a single social user to the listener as success, failure or cancel.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

internal class SocialUserReceiver(key: String) : CallbackReceiver<BroadcastEvent<SocialUserInfo>>(key) {
    
    private var _listener: SocialListener<SocialUserInfo>? = null
    
    fun setListener(listener: SocialListener<SocialUserInfo>?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<SocialUserInfo>) {
        val error = data.message
        val user = data.value
        when {
            // A non-null user takes this branch even without a listener, so the message is
            // ignored; only a null user lets a non-blank message reach onFail, else onCancel.
            user != null -> {
                _listener?.onSuccess(user)
            }
            !error.isNullOrBlank() && _listener != null -> {
                _listener!!.onFail(error)
            }
            else -> _listener?.onCancel()
        }
    }
}
