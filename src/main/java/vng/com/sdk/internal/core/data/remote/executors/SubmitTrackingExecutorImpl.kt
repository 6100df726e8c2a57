/*
 * Submits tracking data by posting params to LogApiService.postRoot, the same call
 * SendLogExecutorImpl makes, but under the SubmitTrackingExecutor base. The header map is not
 * forwarded, and the reply body is ignored in favour of a new SendLogParseData.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.SubmitTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract

internal class SubmitTrackingExecutorImpl: SubmitTrackingExecutor() {
    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.postRoot(params)
    }

    override fun parseBody(response: String): ResponseContract<String> {
        return SendLogParseData()
    }

    override fun getServiceClass(): Class<LogApiService> {
        return LogApiService::class.java
    }
}
