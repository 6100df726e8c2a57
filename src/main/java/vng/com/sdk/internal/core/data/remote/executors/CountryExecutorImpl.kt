/*
 * Looks up country data by sending params to LogApiService.getRootInfo and decoding the reply with
 * GsonUtils into a nullable CountryResponse. The header map is accepted but not forwarded, so only
 * params shape the request.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.executors.CountryExecutor
import vng.com.sdk.internal.core.domain.remote.responses.CountryResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class CountryExecutorImpl: CountryExecutor() {
    override suspend fun callApi(
        service: LogApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.getRootInfo(params)
    }

    override fun parseBody(response: String): CountryResponse? {
        return GsonUtils.fromJson(response, CountryResponse::class.java)
    }

    override fun getServiceClass(): Class<LogApiService> {
        return LogApiService::class.java
    }
}
