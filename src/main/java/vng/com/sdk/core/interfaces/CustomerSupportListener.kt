/*
 * Reports when the support flow completes, or the Error that stopped it.
 */
package vng.com.sdk.core.interfaces

interface CustomerSupportListener {
    fun onComplete()
    fun onError(error: Error)
}
