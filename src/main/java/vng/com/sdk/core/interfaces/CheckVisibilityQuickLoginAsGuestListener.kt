/*
 * Receives whether the quick guest login option should be visible.
 */
package vng.com.sdk.core.interfaces

interface CheckVisibilityQuickLoginAsGuestListener {
    fun onVisibility(isVisible: Boolean)
}
