/*
 * Adapts a UserNotificationListener to ShowPageListener, forwarding completion, and any Error
 * object unchanged, to the wrapped listener.
 */
package vng.com.sdk.internal.core

import vng.com.sdk.core.interfaces.ShowPageListener
import vng.com.sdk.core.interfaces.UserNotificationListener

class UserNotificationAdapter(
    private val listener: UserNotificationListener
) : ShowPageListener {
    override fun onComplete() {
        listener.onComplete()
    }

    override fun onError(error: Error) {
        listener.onError(error)
    }
}
