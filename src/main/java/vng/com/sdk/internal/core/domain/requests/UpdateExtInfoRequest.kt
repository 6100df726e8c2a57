/*
 * Sends extInfo as JSON text with the user's id and session id; sig comes from AI.getYmlConfig
 * over gameId, userId, that JSON and the timestamp.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.ExtInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import vng.com.sdk.internal.core.helper.lib352.AI

/**
 * Saves the registration details the user filled in for this account.
 */
class UpdateExtInfoRequest(gameInfo: GameInfo, private val userInfo: UserInfo, private val extInfo: ExtInfo) :
    GameRequest(gameInfo) {
    override fun createBody(): HashMap<String, Any?> {
        val timestamp = currentTimestampSeconds
        val gameId = gameInfo.gameId.orEmpty()
        // Serialised once, so the extInfo entry and the sig input are the very same string.
        val info = GsonUtils.toJson(extInfo)
        // A null userId is sent as null in the body but as an empty string in the sig input.
        return hashMapOf(
            "gameID" to gameId,
            "userID" to userInfo.userId,
            "sessionID" to userInfo.sessionId,
            "extInfo" to info,
            "timestamp" to timestamp,
            "sig" to AI.getYmlConfig(arrayOf(gameId, userInfo.userId.orEmpty(), info, timestamp)),
            "ver" to AI.prt("1.2.3")
        )
    }
}
