/*
 * Sends the typed email and password with gameConfig's device id, language tag and login country;
 * sig comes from AI.getYmlConfig over gameId, email, password and timestamp.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.md5
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * Recovers a guest account protected with this email and password, on the same device or another.
 */
class RecoveryGuestRequest(
    gameInfo: GameInfo,
    val email: String,
    private val pass: String,
    private val gameConfig: GameConfig
) : GameRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {
        // One read of the timestamp serves both its own entry and the sig input, so the two always
        // carry the same value.
        val timestamp = currentTimestampSeconds
        // pass goes through md5() once, and that result, not pass itself, fills both the password
        // entry and the sig input.
        val password = pass.md5()
        val gameId = gameInfo.gameId.orEmpty()
        return hashMapOf(
            "email" to email,
            "password" to password,
            "deviceID" to gameConfig.getDeviceId(),
            "timestamp" to timestamp,
            "sig" to AI.getYmlConfig(arrayOf(gameId, email, password, timestamp)),
            "gameID" to gameId,
            "lang" to gameConfig.languageTag,
            "country_login" to gameConfig.country?.countryLogin,
            "ver" to AI.prt("1.2.3")
        )
    }
}
