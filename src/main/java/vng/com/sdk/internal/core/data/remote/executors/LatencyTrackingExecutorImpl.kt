/*
 * Pushes latency tracking data to ConfigApiService.pushLatencyTracking with both header and
 * params. It ignores the reply body, because parseBody always returns a new SendLogParseData. The
 * class is open, so subclasses may replace either step.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.ConfigApiService
import vng.com.sdk.internal.core.domain.remote.executors.LatencyTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract

open class LatencyTrackingExecutorImpl: LatencyTrackingExecutor() {
    override suspend fun callApi(
        service: ConfigApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.pushLatencyTracking(header = header, params = params)
    }

    override fun parseBody(response: String): ResponseContract<String> {
        return SendLogParseData()
    }

    override fun getServiceClass(): Class<ConfigApiService> =
        ConfigApiService::class.java
}
