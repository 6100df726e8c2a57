/*
 * Gson model: returnCode, JSON message read into msg, and data defaulting to null when absent.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

data class SecureAccountResponse(
    @SerializedName("returnCode")
    val returnCode: Int,
    @SerializedName("message")
    val msg: String?,
    @SerializedName("data")
    val data: SecureAccountDataResponse? = null
)
