/*
 * createBody returns a new shallow HashMap copy of params on each call, so edits to the body never
 * reach params.
 */
package vng.com.sdk.internal.core.domain.requests

/**
 * Verifies a purchase: the body is the signed receipt map that PaymentManager built.
 */
class ReceiptInfoRequest(private val params: HashMap<String, Any>) : PaymentRequest() {
    override fun createBody(): HashMap<String, Any?> = HashMap(params)
}
