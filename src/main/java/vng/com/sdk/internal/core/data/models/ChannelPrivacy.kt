/*
 * Gson reads and writes these values as "1" and "2", and value holds the same numbers.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

enum class ChannelPrivacy(val value: Int) {
    @SerializedName("1")
    FREE(1),

    @SerializedName("2")
    PRIVATE(2)
}
