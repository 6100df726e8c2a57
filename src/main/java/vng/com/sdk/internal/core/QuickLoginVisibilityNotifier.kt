/*
 * Delivers a precomputed quick-login-as-guest visibility flag to its listener whenever run is
 * called.
 */
package vng.com.sdk.internal.core

import vng.com.sdk.core.interfaces.CheckVisibilityQuickLoginAsGuestListener

class QuickLoginVisibilityNotifier(
    private val listener: CheckVisibilityQuickLoginAsGuestListener,
    private val result: Boolean,
) {
    suspend fun run() = listener.onVisibility(result)
}
