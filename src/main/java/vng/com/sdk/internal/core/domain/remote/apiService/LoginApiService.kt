/*
 * Covers account, session and guest calls, each a POST that puts its parameters in the URL query
 * string through a query map and returns the raw string body. Paths with a leading slash resolve
 * from the host root, and paths without one resolve from the base URL path.
 */
package vng.com.sdk.internal.core.domain.remote.apiService

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit API service for authentication endpoints.
 */
interface LoginApiService : BaseApiService {

    /**
     * A suspend call returning Response does not throw on HTTP error codes, so callers must check
     * the status; network failures still throw.
     */
    @POST("api/login/createUser/facebook")
    suspend fun createUserWithFacebook(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * This path is root-relative, so a base URL path segment is dropped here, unlike
     * createUserWithFacebook.
     */
    @POST("/api/login/secureAccount/secure")
    suspend fun secureAccount(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createUser/apple")
    suspend fun createUserWithApple(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createUser/google")
    suspend fun createUserWithGoogle(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createGameSession/email")
    suspend fun createGameSessionWithEmail(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * The segment is filled from loginTypeName and URL-encoded, so a slash in it is escaped rather
     * than splitting the path.
     */
    @POST("/api/login/secureAccount/init/{login_type_name}")
    suspend fun initSecureAccount(
        @Path("login_type_name") loginTypeName: String,
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("/api/login/mapGuestEmail")
    suspend fun mapGuestEmail(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * Guest creation and createGameSessionAsGuest both use root-relative paths.
     */
    @POST("/api/login/createUser/guest")
    suspend fun createGuestUser(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/auth/email")
    suspend fun authWithEmail(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createGameSession/zing")
    suspend fun createGameSessionWithZing(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("/api/login/secureAccount/invalidate")
    suspend fun invalidateSecureAccount(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * This path is root-relative, while forgetPasswordByEmail uses a base-relative path with an
     * email suffix.
     */
    @POST("/api/login/forgetPassword")
    suspend fun forgetPassword(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("/api/login/recoverGuestEmail")
    suspend fun recoverGuestEmail(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * The v1.1 segment is part of the relative path and pairs with the session call below that
     * uses the same version.
     */
    @POST("api/login/v1.1/createUser/zalo")
    suspend fun createUserWithZalo(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * With no leading slash, this path resolves under the base URL path.
     */
    @POST("api/login/updateExtInfo")
    suspend fun updateExtInfo(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createGameSession/facebook")
    suspend fun createGameSessionWithFacebook(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createGameSession/google")
    suspend fun createGameSessionWithGoogle(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/auth/zing")
    suspend fun authWithZing(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("/api/login/createGameSession/guest")
    suspend fun createGameSessionAsGuest(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/forgetPassword/email")
    suspend fun forgetPasswordByEmail(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    @POST("api/login/createUser/email")
    suspend fun createUserWithEmail(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * This path is base-relative; like the others, it sends an empty POST body and puts the map
     * only into the query string.
     */
    @POST("api/login/checkClientSession")
    suspend fun checkClientSession(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

    /**
     * This base-relative path carries the same v1.1 segment as the user-creation call above.
     */
    @POST("api/login/v1.1/createGameSession/zalo")
    suspend fun createGameSessionWithZalo(
        @QueryMap params: HashMap<String, Any>
    ): Response<String>

}
