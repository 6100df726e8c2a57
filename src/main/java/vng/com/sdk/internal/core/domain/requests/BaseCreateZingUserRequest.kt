/*
 * Builds the request body for a ZINGID account on top of EmailPasswordUserRequest. The credential
 * property chains two ifNullOrBlank checks, on email and then on password2, whose lambdas supply
 * resource message strings. createBody sends email and password2 with a timestamp, game, locale
 * and country fields, and a "sig" value that AI.getYmlConfig returns for gameID, email, password2
 * and the timestamp.
 */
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
    override val socialUserInfo: SocialUserInfo
) : EmailPasswordUserRequest(gameInfo, gameConfig) {

    override val accountType: LoginType
        get() = LoginType.ZINGID

    /**
     * Email is checked first. password2 is checked only when the email check returns null, so at
     * most one message comes back.
     */
    override val credential: String? get() {
        return email.ifNullOrBlank { R.string.enterAccountMessage.getResourceString() }
            ?: password2.ifNullOrBlank { R.string.enterPasswordMessage.getResourceString() }
    }

    override fun createBody(): HashMap<String, Any?> {
        val credential = password2
        val gameID = gameInfo.gameId.orEmpty()
        val timestamp = currentTimestampSeconds
        // The array order gameID, email, password, timestamp is what AI.getYmlConfig receives. The
        // same timestamp is sent under "timestamp", so both must come from this single read.
        val sig: String = AI.getYmlConfig(arrayOf(gameID, email, credential, timestamp))
        return hashMapOf<String, Any?>(
            "u" to email,
            "p" to credential,
            "timestamp" to timestamp,
            "sig" to sig,
            "game_version" to gameInfo.getAccountKey(),
            "gameID" to gameID,
            "lang" to gameConfig.languageTag,
            "country_login" to gameConfig.country?.countryLogin,
            "ver" to AI.prt("1.2.3")
        )
    }
}
