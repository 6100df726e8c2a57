/*
 * Builds the parameters for creating a guest user, and the login type is always GUEST. The game
 * id, device id and a single timestamp are passed to AI.getYmlConfig, and its result is sent as
 * sig beside those same values. The map also carries the language tag, the login country and the
 * AI.prt value as ver.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

open class BaseCreateGuestUserRequest(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    override val socialUserInfo: SocialUserInfo,
) : SocialUserInfoRequest(gameInfo, gameConfig) {

    override fun getLoginType(): LoginType = LoginType.GUEST

    /**
     * Returns the guest login parameters, signed with the game id, device id and timestamp
     */
    override fun createBody(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId.orEmpty()
        // The timestamp is read once, so the value passed to AI.getYmlConfig and the timestamp
        // field are the same.
        val timestamp = currentTimestampSeconds
        val sig = AI.getYmlConfig(arrayOf(gameId, gameConfig.getDeviceId().orEmpty(), timestamp))

        val httpParams = HashMap<String, Any?>()
        // A null device id or game id becomes an empty string here, matching the values passed to
        // AI.getYmlConfig.
        httpParams["deviceID"] = gameConfig.getDeviceId().orEmpty()
        httpParams["timestamp"] = timestamp
        httpParams["sig"] = sig
        httpParams["gameID"] = gameId
        httpParams["lang"] = gameConfig.languageTag
        httpParams["country"] = gameConfig.country?.countryLogin
        httpParams["ver"] = AI.prt("1.2.3")
        return httpParams
    }
}
