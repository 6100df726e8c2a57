/*
 * Fills the PopupLoginExecutor base with its parser, service class and request; with no
 * defaultErrorType override, error attribution stays with the base.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.PopupLoginExecutor
import vng.com.sdk.internal.core.domain.remote.responses.PopupLoginResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Uses the same LogApiService as EventButtonExecutor, but calls getRootStatus and decodes into
 * PopupLoginResponse.
 */
class PopupLoginExecutorImpl : PopupLoginExecutor(){
    /**
     * Returns GsonUtils.fromJson's nullable result unchecked.
     */
    override fun parseBody(response: String): PopupLoginResponse? {
       return GsonUtils.fromJson(response, PopupLoginResponse::class.java)
    }

    /**
     * Must match the LogApiService type that callApi receives.
     */
    override fun getServiceClass(): Class<LogApiService> {
        return LogApiService::class.java
    }

    /**
     * The header is not forwarded; only params reach getRootStatus.
     */
    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // The Response body stays a String so that parseBody can decode it.
        return service.getRootStatus(params)
    }
}
