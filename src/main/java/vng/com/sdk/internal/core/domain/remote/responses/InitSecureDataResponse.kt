/*
 * Holds the payload of the secure-session init reply as Gson fills it from JSON, with every field
 * nullable and null by default; InitSecureResponse copies these fields one by one into a
 * SecureInfo.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.ModelInfoImpl

data class InitSecureDataResponse (
    @SerializedName("secureSessionID") var secureSessionID: String? = null,
    @SerializedName("secureChannels") var secureChannels: List<String>? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("loginType") var loginType: String? = null,
    @SerializedName("expired") var expired: String? = null,
    @SerializedName("needVerifyOTP") var needVerifyOTP: String? = null,
    @SerializedName("status") var status: String? = null,
) : ModelInfoImpl()
