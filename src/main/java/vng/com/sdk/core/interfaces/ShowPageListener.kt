/*
 * Reports whether showing a page completed or failed with an Error.
 */
package vng.com.sdk.core.interfaces

interface ShowPageListener {
    fun onComplete()
    fun onError(error: Error)
}
