/*
 * Callback pair the caller implements to learn how SDK initialization ended.
 */
package vng.com.sdk.core.interfaces

/** Result of PASS.init: the SDK is ready, or failed with a code (-1 permission denied, -2 timed out). */
interface InitListener {
    fun onComplete()
    fun onFail(code: Int, message: String)
}
