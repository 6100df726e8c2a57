/*
 * Posts a single log record built from params to LogApiService.postRoot, without the header map.
 * parseBody returns a fresh SendLogParseData whatever the reply says. SubmitTrackingExecutorImpl
 * makes the same postRoot call under a different base class.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.ALogExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract

internal class SendLogExecutorImpl: ALogExecutor() {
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
