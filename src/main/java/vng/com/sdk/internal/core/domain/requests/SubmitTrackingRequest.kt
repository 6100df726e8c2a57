/*
 * Packs the user id, device id, advertising id and device token into a single body for the login
 * server.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Reports the logged-in user's device identifiers to the login server after a login.
 */
class SubmitTrackingRequest(
    private val userInfo: UserInfo,
    gameInfo: GameInfo,
    private val gameConfig: GameConfig
) : GameRequest(gameInfo) {
    /**
     * Every value except the fixed do entry is read when the body is built, so a later change in
     * gameConfig or userInfo shows up in the next body.
     */
    override fun createBody(): HashMap<String, Any?> = hashMapOf(
        "do" to "Log.submitTracking",
        "gameID" to gameInfo.gameId,
        "userID" to userInfo.userId,
        "deviceID" to gameConfig.getDeviceId(),
        "advertisingID" to gameConfig.googleAdsID,
        "deviceToken" to gameConfig.deviceToken
    )
}
