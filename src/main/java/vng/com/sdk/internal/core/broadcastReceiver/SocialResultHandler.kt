package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.interfaces.SocialListener

/**
 * The checks run in this order: a value wins even if a message is also set; then a message means
 * failure; with neither, the flow counts as cancelled.
 */
class SocialResultHandler<T>(key: String) : CallbackReceiver<BroadcastEvent<T>>(key) {
  var socialListener: SocialListener<T>? = null

  override fun handleData(context: Context, data: BroadcastEvent<T>) {

    // 1. Get the result from the broadcast event
    val value = data.value
    val message = data.message

    // 2. Check for success and notify listener
    if (value != null) {
        socialListener?.onSuccess(value)
      return
    }

    // 3. Otherwise, if the flow failed and should notify to that failure
    if (!message.isNullOrBlank()) {
        socialListener?.onFail(message)
      return
    }

    // 4. Otherwise, user has canceled the authentication flow
    socialListener?.onCancel()
  }
}
