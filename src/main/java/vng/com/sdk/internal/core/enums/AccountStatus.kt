/*
 * Lists account states, each tied to the same lowercase string for Gson and for code.
 */
package vng.com.sdk.internal.core.enums

import com.google.gson.annotations.SerializedName

enum class AccountStatus(val value: String) {
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("expired")
    EXPIRED("expired")
}
