/*
 * Stores payment state as two receipt lists, one waiting for verification and one being verified.
 * When read from JSON, each list also accepts the short keys b and c.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class PaymentConfig(
    @SerializedName(
        value = "pendingVerifyList",
        alternate = ["b"]
    ) var pendingVerifyList: ArrayList<ReceiptInfo> = arrayListOf(),
    @SerializedName(
        value = "verifyingList",
        alternate = ["c"]
    ) var verifyingList: ArrayList<ReceiptInfo> = arrayListOf(),
) : DataStoreConfig<PaymentConfig>() {
    override fun getModelClass(): Class<PaymentConfig> = PaymentConfig::class.java
}
