/*
 * Generic callback for a social action: a typed result, a failure message, or cancellation.
 */
package vng.com.sdk.core.interfaces

interface SocialListener<T> {
    fun onSuccess(result: T)
    fun onFail(message: String)
    fun onCancel()
}
