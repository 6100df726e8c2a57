package vng.com.sdk.internal.core.social.models

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import vng.com.sdk.internal.core.helper.extensions.isNullOrBlankSafe

/**
 * Token fields map to the snake_case JSON keys through Gson; expiresIn is a duration in seconds,
 * not a timestamp.
 */
data class ZaloAccessToken(
    @SerializedName("access_token")
    val token: String,

    @SerializedName("refresh_token")
    val refreshToken: String,
    /** Expires in seconds */
    @SerializedName("expires_in")
    val expiresIn: Int
) {
    /** When the token was received, in epoch milliseconds; set as it is stored. */
    @SerializedName("issued_at")
    var issuedAt: Long = 0

    /**
     * The offset is added to the time the token was received, so a token that has outlived
     * expiresIn, or whose receipt time is unknown (0), reports expired, as does a blank token.
     */
    fun isExpired(): Boolean {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = issuedAt
        calendar.add(Calendar.SECOND, expiresIn)
        return calendar.time <= now || token.isNullOrBlankSafe()
    }
}
