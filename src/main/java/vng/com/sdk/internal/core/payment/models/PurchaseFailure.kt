/*
 * Exception pairing a failure message with the Purchase it refers to.
 */
package vng.com.sdk.internal.core.payment.models

import com.android.billingclient.api.Purchase

class PurchaseFailure  (message: String?, val  purchase: Purchase) : Exception(message) {
    override val message: String? = message
}
