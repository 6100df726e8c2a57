/*
 * Wraps the secure-session init reply: Gson fills the nested data object, and getData flattens it
 * into a SecureInfo for code that works with the generic BaseResponse type.
 */
package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

import vng.com.sdk.internal.core.data.models.SecureInfo

data class InitSecureResponse (

    // The JVM getter is renamed so it does not clash with getData() below
    @SerializedName("data")
    @get:JvmName("getSecureData")
    val data: InitSecureDataResponse? = null
) : BaseResponse<SecureInfo>() {

    override fun getData(): SecureInfo {
        val secureInfoData = data
        // Without data, every SecureInfo field is null; the channel list is copied into a new
        // mutable list.
        return SecureInfo(secureInfoData?.secureSessionID, secureInfoData?.secureChannels?.toMutableList(), secureInfoData?.name, secureInfoData?.loginType, secureInfoData?.expired, secureInfoData?.needVerifyOTP, secureInfoData?.status)
    }
}
