/*
 * Fills in the EventButtonExecutor base with the service type, the request and the body parser; it
 * leaves defaultErrorType to the base, unlike the account executors.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.EventButtonExecutor
import vng.com.sdk.internal.core.domain.remote.responses.EventButtonResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Reads from LogApiService via getRootConfig and decodes the raw String body into
 * EventButtonResponse with Gson.
 */
class EventButtonExecutorImpl : EventButtonExecutor(){
    /**
     * Returns GsonUtils.fromJson's result unchecked, so a null from it passes through to the
     * caller.
     */
    override fun parseBody(response: String): EventButtonResponse? {
        return GsonUtils.fromJson(response, EventButtonResponse::class.java)
    }

    /**
     * Must name the same interface that callApi takes.
     */
    override fun getServiceClass(): Class<LogApiService> {
        return LogApiService::class.java
    }

    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Only params reach the request; the body stays a String until parseBody.
        return service.getRootConfig(params)
    }
}
