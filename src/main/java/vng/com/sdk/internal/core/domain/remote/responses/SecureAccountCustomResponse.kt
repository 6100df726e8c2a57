/*
 * Unwraps a secure-account reply whose data field is itself a JSON string. It parses that string
 * into SecureAccountResponse and maps the result to a LoginResponse that carries the login type
 * and username given at construction.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe
import vng.com.sdk.internal.core.helper.gson.GsonUtils

data class SecureAccountCustomResponse(
    @SerializedName("data")
    private val data: String? = null,
    val loginTypeValue: Int,
    val username: String? = null
) : BaseResponse<LoginResponse>() {

    override fun getData(): LoginResponse {
        return if (data != null) {
            val response = data.let {
                GsonUtils.fromJson(it, SecureAccountResponse::class.java)
            }
            // If the inner parse gives null, the code is -1 and the message and session ID are
            // null.
            LoginResponse(
                response?.returnCode ?: -1,
                response?.msg,
                response?.data?.secureSessionID,
                LoginType.fromCode(loginTypeValue),
                username
            )
        } else {
            // With no data, the code is -1 and the message is empty.
            LoginResponse(
                -1,
                "",
                null,
                LoginType.fromCode(loginTypeValue),
                username
            )
        }
    }

    /**
     * Success depends only on data being present, not on the inner returnCode.
     */
    override fun isSuccess(): Boolean {
        return data.isNotBlankSafe()
    }
}
