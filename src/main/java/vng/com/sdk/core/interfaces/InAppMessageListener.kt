/*
 * Callback interface reporting in-app message work as complete or pending.
 */
package vng.com.sdk.core.interfaces

interface InAppMessageListener {
    fun onComplete()
    fun onPending()
}
