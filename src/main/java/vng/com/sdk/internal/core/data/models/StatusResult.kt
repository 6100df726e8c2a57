/*
 * A Gson model of a return code with an optional message.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

class StatusResult(
    @SerializedName("returnCode") val returnCode: Int, @SerializedName("message") val message: String?
)
