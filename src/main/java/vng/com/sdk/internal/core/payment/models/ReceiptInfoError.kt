/*
 * Data-class exception carrying an optional ReceiptInfo and a flag that marks client-side errors.
 */
package vng.com.sdk.internal.core.payment.models

import vng.com.sdk.internal.core.data.models.ReceiptInfo

 data class ReceiptInfoError(override var message: String?, val isClientError: Boolean = false, val receiptInfo: ReceiptInfo? = null): Exception(message)
