/*
 * Fetches configuration timing data from ConfigApiService.getConfig, forwarding both the header
 * and params maps, and decodes the reply with GsonUtils into a nullable ConfigTimeResponse. The
 * generic service type, callApi's parameter and getServiceClass all name ConfigApiService, so they
 * must change together.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.ConfigApiService
import vng.com.sdk.internal.core.domain.remote.executors.ConfigTimeExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

open class ConfigTimeExecutorImpl : ConfigTimeExecutor() {
    override suspend fun callApi(
        service: ConfigApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Params become the JSON body. Named arguments keep each map in its slot.
        return service.getConfig(header = header, params = params)
    }

    /**
     * Callers must handle a null result here.
     */
    override fun parseBody(response: String): ConfigTimeResponse? {
        return GsonUtils.fromJson(response, ConfigTimeResponse::class.java)
    }

    override fun getServiceClass(): Class<ConfigApiService> {
        return ConfigApiService::class.java
    }
}
