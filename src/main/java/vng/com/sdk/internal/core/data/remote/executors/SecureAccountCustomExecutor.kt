/*
 * Sends a secure-account request and builds a SecureAccountCustomResponse from the raw reply plus
 * the login type and username taken from the request params. callApi stores those two values in
 * fields, and parseBody reads them, so parseBody gives correct values only after callApi on the
 * same instance.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.SecureAccountExecutor
import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountCustomResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.enums.LoginType

open class SecureAccountCustomExecutor : SecureAccountExecutor() {
    /**
     * Stays null until callApi runs; after that it holds the "u" param, or an empty string when
     * that key is missing or not a String.
     */
    private var username: String? = null
    /**
     * Holds a LoginType code, not the enum, and falls back to the UNKNOWN code when the
     * "loginType" param is absent or not an Int.
     */
    private var loginType = LoginType.UNKNOWN.code

    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        // Remembered here so parseBody can build the response from them
        loginType = params["loginType"] as? Int ?: LoginType.UNKNOWN.code
        username = params["u"] as? String ?: ""
        return service.secureAccount(params)
    }

    override fun parseBody(response: String): SecureAccountCustomResponse? {
        // The raw response text goes into the response unparsed; this class does no JSON decoding.
        return SecureAccountCustomResponse(response, loginType, username)
    }

    override fun defaultErrorType(): ErrorSource {
        return ErrorSource.LOGIN_SERVER
    }

    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
