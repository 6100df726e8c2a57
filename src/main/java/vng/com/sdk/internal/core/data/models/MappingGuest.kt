/*
 * Carries a message and an optional account name, email and user ID from JSON, and it parcels
 * through the inherited ModelInfoImpl methods unchanged.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class MappingGuest(
    @SerializedName("message")
    var message: String = "",

    @SerializedName("accountName")
    val accountName: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("userID")
    val userID: String? = null,
) : ModelInfoImpl()
