/*
 * Base latency request sent to a fixed monitor URL, with an Authorization header from
 * nH.getLatencyKey. Its body is empty, and subclasses such as LatencyTrackingRequest replace it.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.helper.lib352.nH

open class LatencyRequest(
    val gameInfo: GameInfo
) : BaseRequest<HashMap<String, Any?>>() {

    override fun createBody(): HashMap<String, Any?> {
        return hashMapOf()
    }

    override fun createHeaders(): HashMap<String, Any?> {
        return hashMapOf(
            "Authorization" to nH.getLatencyKey()
        )
    }

    override fun getUrl(): String {
        return "https://check-latency.monitor.example/"
    }
}
