/*
 * Receives whether the user's account is bound.
 */
package vng.com.sdk.core.interfaces

interface CheckUserBindingAccountListener {
    fun onUserBound(isBound: Boolean)
}
