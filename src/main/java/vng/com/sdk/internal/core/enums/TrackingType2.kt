/*
 * Lists tracking modes whose Gson serialized names match their value strings, so JSON and value
 * agree.
 */
package vng.com.sdk.internal.core.enums

import com.google.gson.annotations.SerializedName

enum class TrackingType2(val value: String) {
    @SerializedName("non-track")
    NON_TRACK("non-track"),

    @SerializedName("out-app")
    OUT_APP("out-app"),

    @SerializedName("in-app")
    IN_APP("in-app"),

    @SerializedName("token")
    TOKEN("token")
}
