/*
 * Account fields returned when a guest account is mapped; MappingGuestResponse adds its top-level
 * message and passes them on as a MappingGuest.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class MappingDataResponse (
    @SerializedName("accountName")
    val accountName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("userID")
    val userID: String? = null
) : ModelInfoImpl()
