/*
 * Reports a show-page broadcast to the optional ShowPageListener. A non-blank message becomes
 * onError with an Error built from it; a null or blank message, such as "", counts as completion.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.ShowPageListener

class ShowPageResultHandler(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
  var showPageListener: ShowPageListener? = null

  override fun handleData(context: Context, data: BroadcastEvent<*>) {
    val message = data.message
    
    if (!message.isNullOrBlank()) {
      showPageListener?.onError(Error(message))
    } else {
      showPageListener?.onComplete()
    }
  }
}
