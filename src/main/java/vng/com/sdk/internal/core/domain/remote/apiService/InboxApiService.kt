/*
 * Message reads, counts, lists, categories and websocket-server lookup all take caller-built
 * headers, while events are posted as a header-less list.
 */
package vng.com.sdk.internal.core.domain.remote.apiService

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Retrofit API service for Inbox and Event endpoints.
 */
interface InboxApiService : BaseApiService {

    /**
     * This is a PUT with a converter-serialized body, and the leading slash makes the path ignore
     * any base URL path segment.
     */
    @PUT("/api/v1/inbox/messages/read")
    suspend fun markMessagesRead(
        @HeaderMap header: HashMap<String, Any>,
        @Body params: HashMap<String, Any>
    ): Response<String>

    // Retrofit rejects wildcard types in a @Body parameter.
    @JvmSuppressWildcards
    @POST("event")
    suspend fun sendEvent(
        @Body params: List<HashMap<String, Any>>
    ): Response<String>

    /**
     * Query map entries become URL query parameters, and header map entries become request
     * headers.
     */
    @GET("/api/v1/inbox/counts")
    suspend fun getCounts(
        @HeaderMap header: HashMap<String, Any>,
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @GET("/api/v1/inbox/messages")
    suspend fun getMessages(
        @HeaderMap header: HashMap<String, Any>,
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @GET("/api/v1/inbox/category")
    suspend fun getCategories(
        @HeaderMap header: HashMap<String, Any>
    ): Response<String>

    /**
     * Unlike the other inbox paths, this one has no leading slash, so it resolves under the base
     * URL path.
     */
    @GET("api/v1/websocket-servers")
    suspend fun getWebsocketServers(
        @HeaderMap header: HashMap<String, Any>
    ): Response<String>
}
