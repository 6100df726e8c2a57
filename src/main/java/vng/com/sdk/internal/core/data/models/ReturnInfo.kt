/*
 * A Gson model holding a return code and an optional message, kept private and read through
 * statusCode and messageText.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class ReturnInfo(
    @SerializedName("returnCode") private val returnCode: Int,
    @SerializedName("message") private val message: String?
) {
    val messageText get() = message
    val statusCode get() = returnCode

    override fun toString(): String = "UpdateExtInfo(returnCode=$returnCode, msg=$message)"
}
