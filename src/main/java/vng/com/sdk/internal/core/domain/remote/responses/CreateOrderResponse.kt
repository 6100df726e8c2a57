package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(@SerializedName("data") private val data: CreateOrderNumber? = null) :
        BaseResponse<Long>() {

    /**
     * Returns -1 when the order number is missing, the same case in which isSuccess is
     * false.
     */
    override fun getData(): Long {
        return if (data != null && data.orderNumber != null) {
            data.orderNumber
        } else {
            -1
        }
    }

    override fun isSuccess(): Boolean {
        return data?.orderNumber != null
    }
}
