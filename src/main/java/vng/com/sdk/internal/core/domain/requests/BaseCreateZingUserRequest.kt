package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.R
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.ifNullOrBlank
import vng.com.sdk.internal.core.helper.lib352.AI

open class BaseCreateZingUserRequest internal constructor(
    gameInfo: GameInfo,
    gameConfig: GameConfig,
    private val socialUserInfo: SocialUserInfo
) : EmailPasswordUserRequest(gameInfo,gameConfig) {

    override fun getSocialUserInfo(): SocialUserInfo {
        return socialUserInfo
    }

    override fun getAccountType(): LoginType {
        return LoginType.ZINGID
    }

    /**
     * The password check runs only when the email expression yields null, so an email message
     * always takes priority over a password message.
     */
    override fun getCredential(): String? {
        return getEmail().ifNullOrBlank { R.string.enterAccountMessage.getResourceString() }
            ?: getPassword2().ifNullOrBlank { R.string.enterPasswordMessage.getResourceString() }
    }

    override fun createBody(): HashMap<String, Any?> {
        val credential = getPassword2()
        val gameID = gameInfo.gameId.orEmpty()
        // The timestamp is read once, so the signed value and the sent "timestamp" are the same.
        val timestamp = currentTimestampSeconds
        // Signs gameID, email, normalized password and timestamp in that order; "p" sends the same
        // normalized value, so the signature matches the sent password.
        val sig: String = AI.getYmlConfig(arrayOf(gameID, getEmail(), credential, timestamp))
        return hashMapOf<String, Any?>(
            "u" to getEmail(),
            "p" to credential,
            "timestamp" to timestamp,
            "sig" to sig,
            "game_version" to gameInfo.getAccountKey(),
            "gameID" to gameID,
            "lang" to gameConfig.getLocalCode(),
            "country_login" to gameConfig.getCountryInfo()?.getCountryLogin(),
            "ver" to AI.prt("1.2.3")
        )
    }
}
