/*
 * Builds a signed request body from a user's stored UserInfo and the GameConfig. createBody reads
 * the user fields, turning null ones into empty strings, and picks which fields are signed based
 * on the login type. It sends them with device, locale and country data. The getters expose the
 * constructor values, including the onlyRefreshToken flag, which this class never reads itself.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

open class BaseUpdateUserRequest internal constructor(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig,
    private val userInfo: UserInfo,
    private val onlyRefreshToken: Boolean = false
) : GameRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId.orEmpty()
        val oauth = userInfo.oauthen.orEmpty()
        val userId = userInfo.userId.orEmpty()
        // appId comes from the social config that matches the user's login type. When no config is
        // found, or it has no appId, "1" is used.
        val appId = gameInfo.getSocial(SocialType.createFromLoginType(userInfo.loginType))?.appId ?: "1"
        val sessionId = userInfo.sessionId.orEmpty()
        val email: String = userInfo.emailInternal.orEmpty()

        val timestamp = currentTimestampSeconds

        // The signed fields depend on the login type. APPLE uses sessionId, EMAIL uses email and
        // oauth, and every other type uses oauth and appId, each placed between gameId/userId and
        // the timestamp. Changing any order here changes the sig value.
        val signature = when (userInfo.loginType) {
            LoginType.APPLE -> AI.getYmlConfig(arrayOf(gameId, userId, sessionId, timestamp))
            LoginType.EMAIL -> AI.getYmlConfig(arrayOf(gameId, userId, email, oauth, timestamp))
            else -> AI.getYmlConfig(arrayOf(gameId, userId, oauth, appId, timestamp))
        }

        // oauth is sent under both "oauthCode" and "token", and countryLogin under both
        // "country_login" and "country".
        return hashMapOf<String, Any?>(
            "email" to email,
            "appID" to appId,
            "deviceID" to gameConfig.getDeviceId(),
            "sessionID" to sessionId,
            "timestamp" to timestamp,
            "sig" to signature,
            "gameID" to gameId,
            "oauthCode" to oauth,
            "token" to oauth,
            "userID" to userId,
            "lang" to gameConfig.languageTag,
            "country_login" to gameConfig.country?.countryLogin,
            "country" to gameConfig.country?.countryLogin,
            "ver" to AI.prt("1.2.3")
        )
    }

    fun getGameConfig(): GameConfig {
        return gameConfig
    }

    fun getUserInfo(): UserInfo {
        return userInfo
    }

    fun isOnlyRefreshToken(): Boolean {
        return onlyRefreshToken
    }

    fun getLoginType(): LoginType {
        return userInfo.loginType
    }
}
