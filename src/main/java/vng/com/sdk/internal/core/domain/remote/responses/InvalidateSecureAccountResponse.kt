/*
 * Nested reply parsed from a JSON string, where only a returnCode of 1 counts as success.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

class InvalidateSecureAccountResponse (
    @SerializedName("returnCode")
    val returnCode: Int = -1
) : ModelInfoImpl()
