/*
 * Holds logging and tracking calls; several share the root path and differ only by the query map
 * each caller passes.
 */
package vng.com.sdk.internal.core.domain.remote.apiService

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LogApiService : BaseApiService {

    @GET("/")
    suspend fun getRootInfo(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @GET("/")
    suspend fun getRootDetails(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * This relative URL holds only a query, so it keeps the base URL path and sets this query; the
     * Any body is serialized by the converter.
     */
    @POST("?do=Logv2.webhook")
    suspend fun sendLogWebhook(
        @Body params: Any
    ): Response<String>

    @POST("log/activity/accept-policy")
    suspend fun logAcceptPolicy(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @GET("/")
    suspend fun getRootStatus(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * There is no body parameter, so Retrofit sends an empty POST body and the map goes into the
     * query string.
     */
    @POST("/")
    suspend fun postRoot(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @GET("/")
    suspend fun getRootConfig(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>
}
