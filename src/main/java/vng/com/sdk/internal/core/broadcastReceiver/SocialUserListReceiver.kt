/*
 * Reports a list of social users to the listener as success, failure or cancel.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.interfaces.SocialListener

internal class SocialUserListReceiver(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
    
    private var _listener: SocialListener<List<SocialUserInfo>>? = null
    
    fun setListener(listener: SocialListener<List<SocialUserInfo>>?) {
        this._listener = listener
    }

    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<*>) {
        val error = data.message
        @Suppress("UNCHECKED_CAST")
        val userList = data.value as List<SocialUserInfo>?
        when {
            // Any non-null list succeeds, even an empty one; the message is checked only when the
            // list is null, and a null list with no message cancels.
            userList != null && _listener != null -> {
                _listener!!.onSuccess(userList)
            }
            !error.isNullOrBlank() && _listener != null -> {
                _listener!!.onFail(error)
            }
            else -> _listener?.onCancel()
        }
    }
}
