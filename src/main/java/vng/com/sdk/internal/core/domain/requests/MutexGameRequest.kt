/*
 * Gives mutex requests a per-game login URL: gameId 42 gives a host starting login-42, and
 * String.format writes a null gameId as null.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

abstract class MutexGameRequest<P>(val gameInfo: GameInfo) : AMutexRequest<P>() {

    override fun getUrl(): String {
        return String.format("https://login-%s.games.example/", gameInfo.gameId)
    }
}
