/*
 * Reports one ping result to the latency monitor. It keeps LatencyRequest's URL and Authorization
 * header and replaces only the body.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.helper.extensions.currentTimestampSeconds
import vng.com.sdk.internal.core.helper.gson.GsonUtils

class LatencyTrackingRequest(
    gameInfo: GameInfo,
    private val pingParserInfo: PingParserInfo,
    private val pingInfo: PingInfo
) : LatencyRequest(gameInfo) {

    override fun createBody(): HashMap<String, Any?> {
        // ping_result is the whole pingParserInfo as a JSON string from GsonUtils. reply is always
        // "1", and ping_time is the current time in seconds.
        return hashMapOf(
            "code" to gameInfo.gameId,
            "ping_time" to currentTimestampSeconds,
            "reply" to "1",
            "ping_result" to GsonUtils.toJson(pingParserInfo),
            "ping_host" to pingInfo.name
        )
    }
}
