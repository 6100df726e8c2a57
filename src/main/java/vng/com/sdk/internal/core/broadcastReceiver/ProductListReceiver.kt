/*
 * Delivers the broadcast value to the listener as a product list.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.ProductListListener

internal class ProductListReceiver(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
    
    private var _listener: ProductListListener? = null
    
    fun setListener(listener: ProductListListener?) {
        this._listener = listener
    }
    
    fun getListener() = _listener
    
    override fun handleData(context: Context, data: BroadcastEvent<*>) {
        // Without a listener the value is never read or cast.
        _listener?.let {
            @Suppress("UNCHECKED_CAST")
            val list = data.value as List<Nothing>? ?: emptyList()
            it.onFinished(list)
        }
    }
}
