/*
 * Exception that carries the Purchase it concerns alongside the message.
 */
package vng.com.sdk.internal.core.payment.models

import com.android.billingclient.api.Purchase

class PurchaseError (message: String?, val  purchase: Purchase) : Exception(message) {
    override val message: String? = message
}
