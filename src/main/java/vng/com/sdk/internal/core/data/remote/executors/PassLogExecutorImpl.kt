/*
 * Sends a batch of log entries, one map per entry, to LogApiService.sendLogWebhook; the header map
 * is not forwarded. The reply text is discarded, because parseBody always returns a new
 * SendLogParseData whatever it contains.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.PassLogExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract

internal class PassLogExecutorImpl: PassLogExecutor() {
    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: List<HashMap<String, Any>>
    ): Response<String> {
        return service.sendLogWebhook(params)
    }

    override fun parseBody(response: String): ResponseContract<String> {
        return SendLogParseData()
    }

    override fun getServiceClass(): Class<LogApiService> {
        return LogApiService::class.java
    }
}
