/*
 * Gson-mapped guest recovery result: a message that defaults to empty, plus a nullable account
 * name, SDK country, session ID and user ID.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

data class RecoveryGuest(

    //---GETTERS-SETTERS---//
    @SerializedName("message") var message: String = "",
    @SerializedName("accountName") var accountName: String? = null,
    @SerializedName("sdkCountry") var sdkCountry: String? = null,
    @SerializedName("sessionID") var sessionID: String? = null,
    @SerializedName("userID") var userID: String? = null
) : ModelInfoImpl()
