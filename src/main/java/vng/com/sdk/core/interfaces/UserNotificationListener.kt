/*
 * Reports whether a user notification action completed or failed with an Error.
 */
package vng.com.sdk.core.interfaces

interface UserNotificationListener {
    fun onComplete()
    fun onError(error: Error)
}
