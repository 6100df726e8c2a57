/*
 * Builds a fixed EventButton.show request for Android, sent to the game's login host. A null
 * userInfo or user id sends an empty userID.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo

class EventButtonRequest(
    gameInfo: GameInfo,
    private val userInfo: UserInfo?
) : GameRequest(gameInfo) {
    override fun createBody(): HashMap<String, Any?> {
        val userId = userInfo?.userId ?: ""
        return hashMapOf(
            "do" to "EventButton.show",
            "os" to "Android",
            "userID" to userId
        )
    }
}
