/*
 * Plugs the invalidateSecureAccount request of ExtendedLoginApiService into its base executor,
 * decodes the body with Gson and charges unattributed errors to the login server.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.InvalidateSecureAccountExecutor
import vng.com.sdk.internal.core.domain.remote.responses.InvalidateSecureAccountCustomResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Open, so a subclass may replace any of the four overrides.
 */
open class InvalidateSecureAccountExecutorImpl : InvalidateSecureAccountExecutor() {
    /**
     * Only params reach invalidateSecureAccount; the header argument is unused here.
     */
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.invalidateSecureAccount(params)
    }

    /**
     * Passes on GsonUtils.fromJson's nullable result unchanged.
     */
    override fun parseBody(response: String): InvalidateSecureAccountCustomResponse? {
        return GsonUtils.fromJson(response, InvalidateSecureAccountCustomResponse::class.java)
    }

    override fun defaultErrorType(): ErrorSource {
        return ErrorSource.LOGIN_SERVER
    }

    /**
     * Must agree with the service type that callApi takes.
     */
    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
