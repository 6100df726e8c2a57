/*
 * Builds the body of the invalidate-secure-account call, sent to the game's login host. Only the
 * game id, secure session id and timestamp go to AI.getYmlConfig for sig.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.lib352.AI

open class InvalidateSecureAccountRequest(
    gameInfo: GameInfo,
    val userInfo: UserInfo,
    val secureSessionID: String,
    val isCallFromInitSecureAccount: Boolean
) : GameRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {
        val timestamp = currentTimestampSeconds
        val gameId = gameInfo.gameId ?: ""
        val signatureKey = AI.getYmlConfig(arrayOf(gameId, secureSessionID, timestamp))
        // userID is sent as stored and may be null. loginType carries the type's code rather than
        // its name, and the flag tells whether InitSecureAccount made the call.
        return hashMapOf(
            "secureSessionID" to secureSessionID,
            "userID" to userInfo.userId,
            "gameID" to gameId,
            "timestamp" to timestamp,
            "sig" to signatureKey,
            "ver" to AI.prt("1.2.3"),
            "is_call_from_init_secure_account" to isCallFromInitSecureAccount,
            "loginType" to userInfo.loginType.code
        )
    }

}
