/*
 * Decides success from a data field that carries JSON as a string: a null or empty string fails,
 * and otherwise the string is parsed as InvalidateSecureAccountResponse and needs returnCode 1;
 * getData only ever returns an empty string.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.helper.gson.GsonUtils

class InvalidateSecureAccountCustomResponse (
    @SerializedName("data")
    val responseData: String? = null
) : BaseResponse<String>() {

    override fun getData(): String  = ""

    override fun isSuccess(): Boolean {
        return if (!responseData.isNullOrEmpty().not()) false else {
            val response = GsonUtils.fromJson<InvalidateSecureAccountResponse>(responseData, InvalidateSecureAccountResponse::class.java)
            response != null && response.returnCode == 1
        }
    }
}
