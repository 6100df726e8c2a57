package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.data.models.VGSDKError
import vng.com.sdk.core.interfaces.VGSDKSupportCenterListener
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe

class SupportCenterHandler(key: String) : CallbackReceiver<BroadcastEvent<*>>(key) {
  var supportCenterListener: VGSDKSupportCenterListener? = null

  /**
   * Returning false keeps this handler for later events, so each action in one session reaches
   * onAction.
   */
  override fun shouldUnregister(): Boolean {
    return false
  }

  override fun handleData(context: Context, data: BroadcastEvent<*>) {
    // 1. Get the result from the broadcast event
    val value = data.value as Map<*, *>?
    val message = data.message

    // 2. Check for success and notify listener
    if (value != null) {
      // The keys are cast to String without a check; the map is passed on as received.
      supportCenterListener?.onAction(value as Map<String?, Any>)
      return
    }

    // 3. Otherwise, if the flow failed and should notify to that failure
    if (message.isNotBlankSafe()) {
      // The same message fills both VGSDKError fields.
      supportCenterListener?.onError(VGSDKError(message ?: "", message ?: ""))
      return
    }

    // 4. Otherwise, user has closed the support center
    supportCenterListener?.onClosed()
  }
}
