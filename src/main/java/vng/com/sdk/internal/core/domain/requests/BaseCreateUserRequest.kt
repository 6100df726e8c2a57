/*
 * Builds the parameters for creating a user from a social login, and the login type comes from the
 * SocialUserInfo. The game id, social user id, social token and a single timestamp go to
 * AI.getYmlConfig, and Zalo logins also pass the app id. The result is sent as sig, together with
 * those values and the device, language and country fields.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.enums.SocialType
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

open class BaseCreateUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo,
) : SocialUserInfoRequest(gameInfo, gameConfig) {
    override fun getLoginType(): LoginType = socialUserInfo.loginType

    /**
     * Returns the social login parameters, signed with the game id, social id, token,
     * the app id (Zalo only) and timestamp
     */
    override fun createBody(): HashMap<String, Any?> {
        val socialToken = socialUserInfo.userToken.orEmpty()
        val gameId = gameInfo.gameId.orEmpty()
        val userId = socialUserInfo.userID.orEmpty()
        // Finds the social config that matches the login type. If the config or its app id is
        // missing, the result is an empty string.
        val appId = gameInfo.getSocial(SocialType.createFromLoginType(socialUserInfo.loginType))?.appId.orEmpty()
        val timestamp = currentTimestampSeconds
        // For ZALO the array is gameId, userId, token, appId, timestamp. Every other login type
        // uses the four values without appId.
        val sig = when (socialUserInfo.loginType) {
            LoginType.ZALO -> AI.getYmlConfig(
                arrayOf(
                    gameId,
                    userId,
                    socialToken,
                    appId,
                    timestamp
                )
            )
            else -> AI.getYmlConfig(arrayOf(gameId, userId, socialToken, timestamp))
        }

        val httpParams = HashMap<String, Any?>()
        // Unlike in the guest request, a null device id stays null here.
        httpParams["deviceID"] = gameConfig.getDeviceId()
        httpParams["timestamp"] = timestamp
        httpParams["sig"] = sig
        httpParams["gameID"] = gameId
        httpParams["appID"] = appId
        httpParams["socialID"] = userId
        // oauthCode and token carry the same social token, just as country and country_login both
        // carry the login country.
        httpParams["oauthCode"] = socialToken
        httpParams["token"] = socialToken
        httpParams["lang"] = gameConfig.languageTag
        httpParams["country"] = gameConfig.country?.countryLogin
        httpParams["country_login"] = gameConfig.country?.countryLogin
        httpParams["ver"] = AI.prt("1.2.3")
        return httpParams
    }
}
