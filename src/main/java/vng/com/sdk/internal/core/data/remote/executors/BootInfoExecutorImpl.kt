/*
 * Requests boot information from LogApiService.getRootDetails using only params, then decodes the
 * reply with GsonUtils into a BootInfoResponse that may be null. Header values are not forwarded,
 * so anything a caller puts there has no effect on this request.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.BootExecutor
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class BootInfoExecutorImpl: BootExecutor() {
    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.getRootDetails(params)
    }

    override fun parseBody(response: String): BootInfoResponse? {
        return GsonUtils.fromJson(response, BootInfoResponse::class.java)
    }

    /**
     * Ties the executor to LogApiService, the type callApi is declared to receive.
     */
    override fun getServiceClass(): Class<LogApiService> {
        return LogApiService::class.java
    }
}
