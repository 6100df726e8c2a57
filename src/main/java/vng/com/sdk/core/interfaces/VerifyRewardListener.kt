/*
 * Both outcomes carry a message, and only a failure adds the retry flag.
 */
package vng.com.sdk.core.interfaces

/** Result of claiming a pre-registration reward; [isRetry] tells a failure worth retrying apart. */
interface VerifyRewardListener {
    fun onSuccess(message: String)
    fun onFail(message: String, isRetry: Boolean)
}
