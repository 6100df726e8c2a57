/*
 * Callback interface with a single onComplete notification for app inbox work.
 */
package vng.com.sdk.core.interfaces

interface AppInboxListener {
    fun onComplete()
}
