/*
 * Passes a fixed user-binding result to the listener's onUserBound each time run is invoked.
 */
package vng.com.sdk.internal.core

import vng.com.sdk.core.interfaces.CheckUserBindingAccountListener

class UserBindingNotifier(
    private val listener: CheckUserBindingAccountListener,
    private val result: Boolean
) {
    suspend fun run() = listener.onUserBound(result)
}
