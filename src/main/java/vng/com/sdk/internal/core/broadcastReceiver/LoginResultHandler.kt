/*
 * Converts a login broadcast into calls on up to four optional account listeners. A non-null
 * UserInfo means success and is passed to every listener that is set, while a null one means
 * failure or closure, and the event message is carried only to the login listener.
 */
package vng.com.sdk.internal.core.broadcastReceiver

import android.content.Context
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.interfaces.BindAccountListener
import vng.com.sdk.core.interfaces.LoginListener
import vng.com.sdk.core.interfaces.ManageAccountListener
import vng.com.sdk.core.interfaces.SwitchAccountListener
import vng.com.sdk.internal.core.data.models.LoginMode
import vng.com.sdk.internal.core.data.models.QuickLoginMode

class LoginResultHandler(key: String) :
    CallbackReceiver<BroadcastEvent<UserInfo?>>(key) {
  var loginListener: LoginListener? = null
  var manageAccountListener: ManageAccountListener? = null
  var bindAccountListener: BindAccountListener? = null
  var switchAccountListener: SwitchAccountListener? = null

  override fun handleData(context: Context, data: BroadcastEvent<UserInfo?>) {
    val message = data.message
    val userInfo = data.value


    if (userInfo != null) {
        loginListener?.onSuccess(userInfo)

      manageAccountListener?.let { listener ->
        val extras = data.extras
        // The mode travels in the event extras. With no extras, another mode, or a login that is
        // not QuickLogin, quickLoginMode is null and the listener gets onClose. For example,
        // QuickLogin with SwitchAccount calls onSwitchAccountSuccess.
        val loginMode = extras?.get("login_mode") as? LoginMode
        val quickLoginMode = (loginMode as? LoginMode.QuickLogin)?.quickLoginMode

        when (quickLoginMode) {
            QuickLoginMode.SwitchAccount -> {
            listener.onSwitchAccountSuccess(userInfo)
          }

            QuickLoginMode.BindAccount -> {
            listener.onBoundAccountSuccess(userInfo)
          }

          else -> {
            listener.onClose()
          }
        }
      }

      bindAccountListener?.onBoundAccountSuccess(userInfo)
      switchAccountListener?.onSwitchAccountSuccess(userInfo)
    } else {
        // Only the login listener receives the message, wrapped in an Error; the other three
        // listeners just get onClose.
        loginListener?.onFail(Error(message))
      manageAccountListener?.onClose()
      bindAccountListener?.onClose()
      switchAccountListener?.onClose()
    }
  }
}
