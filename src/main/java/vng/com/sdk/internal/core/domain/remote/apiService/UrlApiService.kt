/*
 * Sends requests whose whole target comes from the caller-supplied url, which is either absolute
 * or resolved against the base URL.
 */
package vng.com.sdk.internal.core.domain.remote.apiService

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit API service for dynamic URL calls.
 */
interface UrlApiService : BaseApiService {

    /**
     * No body or parameters are added.
     */
    @POST
    suspend fun postUrl(
        @Url url: String
    ): Response<String>

    @GET
    suspend fun getUrl(
        @Url url: String
    ): Response<String>

}
