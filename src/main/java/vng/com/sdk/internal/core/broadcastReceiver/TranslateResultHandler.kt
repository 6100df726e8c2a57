/*
 * Passes each broadcast's translated text to the optional TranslateListener. A null value becomes
 * an empty string, so onComplete is still called.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.TranslateListener

class TranslateResultHandler(
    key: String,
) : CallbackReceiver<BroadcastEvent<String>>(key) {

    var translateListener: TranslateListener? = null

    override fun handleData(context: Context, data: BroadcastEvent<String>) {
        translateListener?.onComplete(data.value ?: "")
    }
}
