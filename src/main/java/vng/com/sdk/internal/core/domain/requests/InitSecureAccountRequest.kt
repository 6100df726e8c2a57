/*
 * Builds the body that starts secure-account handling for a signed-in user, sent to the game's
 * login host. A missing token, game id, user id or session id each becomes "". These four plus the
 * timestamp go to AI.getYmlConfig for sig.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

open class InitSecureAccountRequest(
    gameInfo: GameInfo,
    val userInfo: UserInfo
) : GameRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {
        val timestamp = currentTimestampSeconds
        val token = userInfo.oauthen ?: ""
        val gameId = gameInfo.gameId ?: ""
        val userId = userInfo.userId ?: ""
        val sessionId = userInfo.sessionId ?: ""
        val sig = AI.getYmlConfig(arrayOf(gameId, userId, sessionId, token, timestamp))
        // The login type goes lower-case, so a type named GOOGLE is sent as "google". It is not
        // part of the sig input.
        val loginTypeName = userInfo.loginType.name.lowercase()
        return hashMapOf(
            "loginTypeName" to loginTypeName,
            "sessionID" to sessionId,
            "userID" to userId,
            "gameID" to gameId,
            "token" to token,
            "timestamp" to timestamp,
            "sig" to sig,
            "ver" to AI.prt("1.2.3")
        )
    }
}
