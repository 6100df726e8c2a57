/*
 * Sends a ready-made list of log maps, unchanged, as the body of a mutex request to the per-game
 * login host.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.internal.core.data.models.GameInfo

class PassLogRequest(private val gameInfo: GameInfo, private val parameters: List<HashMap<String, Any>>) : AMutexRequest<List<HashMap<String, Any>>>() {

    override fun getUrl(): String {
        return String.format("https://login-%s.games.example/", gameInfo.gameId)
    }

    override fun createBody(): List<HashMap<String, Any>> {
        return parameters
    }

    /**
     * Two requests count as the same when their cached bodies print to the same text.
     */
    override fun isSameRequest(other: AMutexRequest<*>): Boolean {
        return "${other.getCachedBody()}" == "${getCachedBody()}"
    }

    /**
     * A null cached body hashes to 0.
     */
    override fun hashCode(): Int {
        return getCachedBody()?.hashCode() ?: 0
    }
}
