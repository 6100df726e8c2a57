/*
 * Reports a payment's state: succeeded, still processing, cancelled, or failed with a message.
 */
package vng.com.sdk.core.interfaces

interface PaymentListener {
    fun onSuccess()
    fun onProcessing()
    fun onCancel()
    fun onFail(message: String)
}
