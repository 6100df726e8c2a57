/*
 * Base for requests sent to a login host named after the game id. A null id is formatted as
 * "null".
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo

abstract class GameRequest(val gameInfo: GameInfo) :
    BaseRequest<HashMap<String, Any?>>() {
    override fun getUrl(): String {
        return String.format(
            "https://login-%s.sdk-host.example/",
            gameInfo.gameId
        )
    }

}
