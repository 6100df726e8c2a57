/*
 * Abstract callback for CleverTap in-app button clicks; the companion builds one shared bridge
 * only when the CleverTap API class exists at runtime.
 */
package vng.com.sdk.core.interfaces

import java.util.HashMap
import vng.com.sdk.internal.core.helper.extensions.classExists
import vng.com.sdk.internal.core.interfaces.InAppButtonListenerBridge

abstract class CleverTapInAppNotificationButtonListener {
    companion object {
        /**
         * The bridge passes the click payload to its listener property, which may be null; the
         * field is null when CleverTap is absent.
         */
        internal val listener: Any? = if ("com.clevertap.android.sdk.CleverTapAPI".classExists()) {
            object : InAppButtonListenerBridge() {
                override fun onInAppButtonClick(payload: HashMap<String, String>?) {
                    this.listener?.onCleverTapInAppButtonClick(payload)
                }
            }
        } else null
    }

    abstract fun onCleverTapInAppButtonClick(payload: HashMap<String, String>?)
}
