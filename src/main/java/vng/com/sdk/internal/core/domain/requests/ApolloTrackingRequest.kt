/*
 * Sends a list of tracking parameter maps as its body. Duplicate checks compare the bodies'
 * toString text. hashCode reads only the cached body and returns 0 until getBody has built that
 * body.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap

class ApolloTrackingRequest(
    private val parameters: List<HashMap<String, Any>>
) : AMutexRequest<List<HashMap<String, Any>>>() {

    override fun createBody(): List<HashMap<String, Any>> {
        return parameters
    }

    override fun isSameRequest(other: AMutexRequest<*>): Boolean {
        return other.getBody().toString() == getBody().toString()
    }

    override fun getUrl(): String {
        return "https://notification-tracking.cyvonix.net/"
    }

    override fun hashCode(): Int {
        return getCachedBody()?.hashCode() ?: 0
    }
}
