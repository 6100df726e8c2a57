/*
 * The body is one entry, gameID from the inherited gameInfo, which stays null in the map when the
 * game id is null.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Asks the latency service which targets to ping and how often.
 */
class ConfigTimeRequest(gameInfo: GameInfo) : LatencyRequest(gameInfo) {
    override fun createBody(): HashMap<String, Any?> = hashMapOf("gameID" to gameInfo.gameId)
}
