/*
 * Gson model of the inner data object, which holds only the secure session ID read by
 * SecureAccountCustomResponse.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class SecureAccountDataResponse(
     @SerializedName("secureSessionID")
     var secureSessionID: String? = null
): ModelInfoImpl()
