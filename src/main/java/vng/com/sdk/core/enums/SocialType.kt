/*
 * Lists the public social login providers, each tied to an internal LoginType and given a Gson
 * serialized name used in JSON.
 */
package vng.com.sdk.core.enums

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.enums.LoginType

enum class SocialType(internal val loginType: LoginType) {
    @SerializedName("Unknown")
    UNKNOWN(LoginType.UNKNOWN),

    @SerializedName("Facebook")
    FACEBOOK(LoginType.FACEBOOK),

    @SerializedName("Zalo")
    ZALO(LoginType.ZALO),

    @SerializedName("ZingID")
    ZINGID(LoginType.ZINGID),

    @SerializedName("Google")
    GOOGLE(LoginType.GOOGLE),

    @SerializedName("Email")
    EMAIL(LoginType.EMAIL),

    @SerializedName("Guest")
    GUEST(LoginType.GUEST),

    @SerializedName("Instagram")
    INSTAGRAM(LoginType.INSTAGRAM),

    @SerializedName("Apple")
    APPLE(LoginType.APPLE),

    @SerializedName("Ciam")
    CIAM(LoginType.CIAM),

    @SerializedName("GGID")
    GGID(LoginType.GGID),

    /**
     * Both the JSON name and the internal LoginType differ from the constant name here.
     */
    @SerializedName("PH")
    PHONE(LoginType.VGA_PHONE);

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose loginType matches;
         * with no match it falls back to UNKNOWN, so the result is never null.
         */
        internal fun createFromLoginType(loginType: LoginType): SocialType {
            values().forEach {
                if (it.loginType == loginType) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
