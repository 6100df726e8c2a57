/*
 * Reports a payment broadcast to the optional PaymentListener. A non-blank message means failure
 * and is passed on; a null or blank message, such as "", counts as success.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.PaymentListener

class PaymentResultHandler(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
  var paymentListener: PaymentListener? = null

  override fun handleData(context: Context, data: BroadcastEvent<*>) {
    val message = data.message
    
    if (!message.isNullOrBlank()) {
      paymentListener?.onFail(message)
    } else {
      paymentListener?.onSuccess()
    }
  }
}
