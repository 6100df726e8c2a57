/*
 * Holds per-user login state as a mutable DataStoreConfig that Gson can read and write. User info
 * and secure session ids are stored in maps keyed by LoginType.key. P13 acceptance is stored per
 * user id. Setters change the instance in place and return it, so calls can be chained.
 * getCurrentUserInfo only finds an entry after setLoginUserInfo has stored user info and set
 * lastLoginType to that type's key.
 */
package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.core.data.models.GameUser
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.enums.LoginType

/**
 * Gson reads each field from its full name or from the one-letter alternate, and writes only the
 * full name.
 */
data class UserConfig(

    @SerializedName(
        value = "lastLoginType",
        alternate = ["b"]
    )
    private var lastLoginType: String? = "",

    @SerializedName(
        value = "userInfoMap",
        alternate = ["c"]
    )
    private var userInfoMap: HashMap<String, UserInfo?> = hashMapOf(),

    @SerializedName(
        value = "secureSessionMap",
        alternate = ["d"]
    )
    private var secureSessionMap: HashMap<String, String> = hashMapOf(),

    @SerializedName(
        value = "emailLastLogin",
        alternate = ["e"]
    )
    private var emailLastLogin: String? = null,

    @SerializedName(
        value = "zingUserNameLastLogin",
        alternate = ["f"]
    )
    private var zingUserNameLastLogin: String? = null,

    @SerializedName(
        value = "gameUser",
        alternate = ["g"]
    )
    private var gameUser: GameUser? = null,

    @SerializedName(
        value = "guestLoginCount",
        alternate = ["h"]
    )
    private var guestLoginCount: Int = 0,

    @SerializedName(
        value = "userAcceptP13",
        alternate = ["i"]
    )
    private var userAcceptP13: HashMap<String, Boolean> = hashMapOf(),

    @SerializedName(
        value = "isUsingQuickLogin",
        alternate = ["j"]
    )
    private var isUsingQuickLogin: Boolean = false
) : DataStoreConfig<UserConfig>() {

    /**
     * The lookup goes through lastLoginType. Only setLoginUserInfo sets it to a real key;
     * clearUserData and a null setLoginUserInfo reset it to empty.
     */
    fun getCurrentUserInfo(): UserInfo? = userInfoMap[lastLoginType]

    fun getEmailLastLogin(): String? = emailLastLogin

    fun getGameUser(): GameUser? = gameUser

    fun getGuestLoginCount(): Int = guestLoginCount

    /**
     * A null loginType makes the lookup key null. HashMap accepts a null key and returns null when
     * nothing is stored under it.
     */
    fun getSecureSessionId(loginType: LoginType?): String? = secureSessionMap[loginType?.key]

    fun getUserInfo(
        loginType: LoginType,
    ): UserInfo? = userInfoMap[loginType.key]

    fun getZingUserNameLastLogin(): String? = zingUserNameLastLogin

    /**
     * A zero or negative count both mean no guest login.
     */
    fun hasGuestLogin(): Boolean = guestLoginCount > 0

    /**
     * An unknown or null userId yields false rather than null.
     */
    fun isUserAcceptP13(userId: String?): Boolean = userAcceptP13[userId] ?: false

    fun isUsingQuickLogin() = isUsingQuickLogin

    // Keeps only the guest login's user info.
    fun clearUserData(): UserConfig = apply {
        // Only values are replaced, never keys, so this is not a structural change and iterating
        // while writing is allowed. Non-guest keys stay in the map with null values. Secure
        // sessions, email, username, P13 flags and the guest count are left as they were.
        userInfoMap.entries.forEach {
            if (it.key != LoginType.GUEST.key) {
                userInfoMap[it.key] = null
            }
        }
        // After this reset, getCurrentUserInfo no longer resolves to any login type's entry.
        lastLoginType = ""
        gameUser = null
    }

    fun putUserInfo(loginType: LoginType, userInfo: UserInfo?): UserConfig = apply {
        this.userInfoMap[loginType.key] = userInfo
    }

    fun setGuestLoginCount(guestLoginCount: Int): UserConfig = apply {
        this.guestLoginCount = guestLoginCount
    }

    fun setGameUser(gameUser: GameUser?): UserConfig = apply {
        this.gameUser = gameUser
    }

    // A null or blank id removes the stored session.
    fun setSecureSessionId(loginType: LoginType, secureSessionID: String? = null): UserConfig = apply {
        // The value is trimmed only for the test, not when stored. For example, "  " is removed,
        // while " abc " is stored as " abc ".
        secureSessionID?.takeIf { it.trim().isNotEmpty() }?.let {
            this.secureSessionMap[loginType.key] = it
        } ?: this.secureSessionMap.remove(loginType.key)
    }

    fun setUserInfo(userInfo: UserInfo?): UserConfig {
        // A null userInfo leaves the config unchanged. Otherwise the entry goes under userInfo's
        // own loginType, and lastLoginType is not touched.
        return userInfo?.let { putUserInfo(userInfo.loginType, it) } ?: this
    }

    fun setEmailLastLogin(emailLastLogin: String?): UserConfig = apply {
        this.emailLastLogin = emailLastLogin
    }

    fun setZingUserNameLastLogin(zingUserNameLastLogin: String?): UserConfig = apply {
        this.zingUserNameLastLogin = zingUserNameLastLogin
    }

    /**
     * If userInfo is null, the entry for loginType is cleared and lastLoginType is reset. If the
     * types differ, for example loginType GUEST with a userInfo whose loginType is another type,
     * nothing changes.
     */
    fun setLoginUserInfo(loginType: LoginType, userInfo: UserInfo?) = apply {
        if (userInfo == null) {
            putUserInfo(loginType, null)
            lastLoginType = ""
        } else if (loginType == userInfo.loginType) {
            lastLoginType = loginType.key
            putUserInfo(loginType, userInfo)
        }
    }

    fun setUserAcceptP13(userId: String, value: Boolean) = apply {
        userAcceptP13[userId] = value
    }

    fun setUsingQuickLogin(isUsingQuickLogin: Boolean) = apply {
        this.isUsingQuickLogin = isUsingQuickLogin
    }

    /**
     * Gives the DataStoreConfig base the concrete class token.
     */
    override fun getModelClass(): Class<UserConfig> = UserConfig::class.java
}
