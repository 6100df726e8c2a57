/*
 * Holds the account recovery payload as Gson fills it from JSON, with every field nullable and
 * null by default.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class RecoveryDataResponse (
    @SerializedName("accountName") val accountName: String? = null,
    @SerializedName("sdkCountry") val sdkCountry: String? = null,
    @SerializedName("sessionID") val sessionID: String? = null,
    @SerializedName("userID") val userID: String? = null
) : ModelInfoImpl()
