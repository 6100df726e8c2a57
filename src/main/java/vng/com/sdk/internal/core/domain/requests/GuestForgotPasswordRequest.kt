/*
 * Builds the body of a forgot-password call for a guest account, sent to the game's login host.
 * The game id, email and current timestamp in seconds go to AI.getYmlConfig, which gives sig.
 * Language and login country come from gameConfig, and the country may be null.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.helper.extensions.validateEmail
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

open class GuestForgotPasswordRequest(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig,
    val email: String
) : GameRequest(gameInfo) {

    /**
     * This is validateEmail's result for email, kept only when it has non-whitespace text,
     * otherwise null.
     */
    val nonBlankEmail: String? get() = email.validateEmail()?.takeIf { it.trim().isNotEmpty() }
    override fun createBody(): HashMap<String, Any?> {
        val gameId = gameInfo.gameId ?: ""
        val timestamp = currentTimestampSeconds
        val signatureKey = AI.getYmlConfig(arrayOf(gameId, email, timestamp))
        return hashMapOf(
            "email" to email,
            "timestamp" to timestamp,
            "sig" to signatureKey,
            "gameID" to gameId,
            "lang" to gameConfig.languageTag,
            "country_login" to gameConfig.country?.countryLogin,
            "ver" to AI.prt("1.2.3")
        )
    }

}
