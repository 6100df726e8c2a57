/*
 * Builds the body that links a guest account to an email and password. It hashes pass with the md5
 * extension and computes sig with AI.getYmlConfig over the game ID, user ID, email, hashed
 * password and timestamp. It then sends those values along with the session ID, language and login
 * country.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.extensions.md5
import vng.com.sdk.internal.core.helper.lib352.AI

open class MappingGuestRequest(private val email: String,
                               private val pass: String,
                               gameInfo: GameInfo,
                               private val userInfo: UserInfo,
                               private val gameConfig: GameConfig) : GameRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {

        val timestamp = currentTimestampSeconds
        // Null gameId and userId enter sig as empty strings, while the gameID and userID body
        // fields keep them as null.
        val sig = AI.getYmlConfig(arrayOf(gameInfo.gameId
                ?: "", userInfo.userId ?: "", email, pass.orEmpty().md5(), timestamp))

        val body = HashMap<String, Any?>()

        body["password"] = pass.orEmpty().md5()
        body["email"] = email
        body["userID"] = userInfo.userId
        body["sessionID"] = userInfo.sessionId
        body["timestamp"] = timestamp
        body["sig"] = sig
        body["gameID"] = gameInfo.gameId
        body["lang"] = gameConfig.languageTag
        body["country_login"] = gameConfig.country?.countryLogin
        body["ver"] = AI.prt("1.2.3")

        return body
    }
}
