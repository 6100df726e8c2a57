/*
 * Lists the socket endpoints, each with its URL path and a Gson name equal to the constant.
 */
package vng.com.sdk.internal.core.socket

import com.google.gson.annotations.SerializedName

enum class SocketMode(val path: String) {
    @SerializedName(value = "SDK")
    SDK("/sdk"),

    @SerializedName(value = "SDK_GOOGLE")
    SDK_GOOGLE("/sdk-google"),

    @SerializedName(value = "SDK_FACEBOOK")
    SDK_FACEBOOK("/sdk-facebook");
}
