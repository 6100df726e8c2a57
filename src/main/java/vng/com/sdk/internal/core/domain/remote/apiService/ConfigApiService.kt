/*
 * Each call sends a caller-built header map and a body serialized by the configured converter,
 * then returns the raw string response.
 */
package vng.com.sdk.internal.core.domain.remote.apiService

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit API service for Config and Latency endpoints.
 */
interface ConfigApiService : BaseApiService {

    /**
     * The leading slash resolves against the host root, so any path segment in the base URL is
     * dropped.
     */
    @POST("/latency_tracking/v2/push")
    suspend fun pushLatencyTracking(
        @HeaderMap header: HashMap<String, Any>,
        @Body params: HashMap<String, Any>
    ): Response<String>

    @POST("config/v2/get")
    suspend fun getConfig(
        @HeaderMap header: HashMap<String, Any>,
        @Body params: HashMap<String, Any>
    ): Response<String>
}
