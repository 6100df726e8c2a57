/*
 * Abstract BaseRepository subclass with two suspending calls, one reading config time and one
 * sending a latency tracking request.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class ConfigRepository : BaseRepository() {

    /**
     * Resolves a ConfigTimeRequest into a Resource of ConfigTimeResponse.
     */
    abstract suspend fun getConfigTime(
        configTimeRequest: ConfigTimeRequest
    ): Resource<ConfigTimeResponse>

    /**
     * Its result is a plain String in a Resource, not a typed response.
     */
    abstract suspend fun trackLatency(latencyTrackingRequest: LatencyTrackingRequest): Resource<String>

}
