/*
 * Deprecated subclass of the newer UserInfo that adds fields Gson skips and exposes login types as
 * computed properties.
 */
package vng.com.gtsdk.core.model

import com.google.gson.annotations.SerializedName
import kotlin.ReplaceWith
import vng.com.sdk.PASS
import vng.com.sdk.internal.core.helper.gson.anotation.GsonSkip

@Deprecated(
    message = "UserInfo will be remove",
    replaceWith = ReplaceWith("UserInfo", "vng.com.sdk.core.data.models")
)
class UserInfo : vng.com.sdk.core.data.models.UserInfo() {
    @JvmField
    @GsonSkip
    var lastupdateSession: Long = 0
    @JvmField
    @GsonSkip
    var socialId: String? = null
    @JvmField
    @SerializedName("type_int")
    @GsonSkip
    var type = 0

    /**
     * Recomputed on every read by calling the base method; nothing is cached.
     */
    val loginType: String
        get() = loginCountryType()

    val loginCodeType: String
        get() = loginCodeType()

    companion object {
        fun currentUser(): UserInfo? {
            // Returns null when PASS has no current user; otherwise it converts that user with
            // toOldUserInfo.
            return PASS.currentUserInfo?.toOldUserInfo()
        }
    }
}
