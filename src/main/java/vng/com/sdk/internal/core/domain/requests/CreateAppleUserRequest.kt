/*
 * Builds the create-user body for Apple sign-in data and reports LoginType.APPLE. The user token
 * is sent as oauthCode along with clientID, locale, country and a timestamp. A sig value from
 * AI.getYmlConfig is computed over gameId, token and the timestamp.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

class CreateAppleUserRequest internal constructor(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo
) : SocialUserInfoRequest(gameInfo, gameConfig) {

    override fun getLoginType(): LoginType {
        return LoginType.APPLE
    }

    override fun createBody(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId.orEmpty()
        // A null userToken becomes an empty string, so both the body and the signed array get a
        // string rather than null.
        val token = socialUserInfo.userToken.orEmpty()
        val timestamp = currentTimestampSeconds
        // The timestamp passed here is the same value sent under "timestamp".
        val signature: String = AI.getYmlConfig(arrayOf(gameId, token, timestamp))
        return hashMapOf<String, Any?>(
            "gameID" to gameId,
            "oauthCode" to token,
            "clientID" to socialUserInfo.clientID,
            "timestamp" to timestamp,
            "sig" to signature,
            "lang" to gameConfig.languageTag,
            "country_login" to gameConfig.country?.countryLogin,
            "ver" to AI.prt("1.2.3")
        )
    }
}
