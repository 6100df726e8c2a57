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
    /**
     * The offset is added to the time of this call, so a positive expiresIn never reports expired;
     * only a negative one (or zero within the same millisecond) or a blank token does.
     */
    fun isExpired(): Boolean {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, expiresIn)
        return calendar.time <= now || token.isNullOrBlankSafe()
    }
}
