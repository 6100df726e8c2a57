/*
 * Tracks one purchase receipt waiting for server verification: its verify parameters, attempt
 * count and next verify time in seconds. updateAfterVerify moves that time forward through
 * RetryBackoff after each attempt, and isTimeCallVerifyStale turns true once the time is reached.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds

class ReceiptInfo(
    timeCallVerify: Long = currentTimestampSeconds.toLong(),
    countVerified: Int = -1,
    state: PurchaseVerifyState = PurchaseVerifyState.UNKNOWN,
    receiptParams: HashMap<String, Any>? = null
) : ModelInfoImpl() {

    //---GETTERS-SETTERS---//
    @SerializedName("timeCallVerify")
    var timeCallVerify = timeCallVerify

    @SerializedName("countVerified")
    var countVerified = countVerified

    @SerializedName("state")
    var state = state

    //---PROPERTIES---//
    val productId
        get() = receiptParams?.get("productID")?.toString()

    /**
     * The detail parameters to call API to verify a receipt
     */
    @SerializedName("receiptParams")
    val receiptParams = receiptParams

    val purchaseToken
        get() = receiptParams?.get("purchaseToken")?.toString()

    val timeCallVerifyMillis
        get() = timeCallVerify * 1000

    val isTimeCallVerifyStale
        get() = timeCallVerify <= currentTimestampSeconds.toLong()

    //---METHODS---//
    fun updateAfterVerify(isClientError: Boolean) {
        // Client errors leave the count unchanged; the default of -1 becomes 0 on the first
        // counted attempt.
        if (!isClientError) countVerified++

        timeCallVerify = currentTimestampSeconds.toLong()
        var delay = RetryBackoff.getDelaySeconds(countVerified)
        // If a client error gets no delay for the current count, the code uses the delay for count
        // 1, so the receipt is still rescheduled.
        if (isClientError && delay == -1L) {
            SdkLogger.warn(SdkLogger.LogType.payment, "Ignoring update for receipt item $productId, details: " + this.toJson())
            delay = RetryBackoff.getDelaySeconds(1)
        }

        // With no delay, the next verify time stays at now, so the receipt is due again at once.
        if (delay == -1L) {
            return
        }

        timeCallVerify += delay
    }

    override fun equals(other: Any?): Boolean {
        // Equality rests on productId alone, which is read from receiptParams.
        return (other as? ReceiptInfo)?.productId.equals(productId)
    }

    override fun toString(): String {
        return productId ?: toJson()
    }


}
