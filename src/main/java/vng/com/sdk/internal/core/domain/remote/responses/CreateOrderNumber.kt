/*
 * Gson-parsed order number; stays null when the JSON omits orderNumber.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

data class CreateOrderNumber(
    @SerializedName("orderNumber")
    val orderNumber: Long? = null
)
