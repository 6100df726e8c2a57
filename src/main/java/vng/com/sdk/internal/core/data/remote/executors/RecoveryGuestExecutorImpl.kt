/*
 * Hands its base the service class, the recoverGuestEmail call, a Gson parser and an error source;
 * being open, the class lets a subclass override any of these four pieces.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.RecoveryGuestExecutor
import vng.com.sdk.internal.core.domain.remote.responses.RecoveryGuestResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Mirrors MappingGuestExecutor but calls recoverGuestEmail. It uses the same service and the same
 * login-server error default.
 */
open class RecoveryGuestExecutorImpl : RecoveryGuestExecutor() {
    /**
     * Only params are forwarded; the header map goes unused.
     */
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.recoverGuestEmail(params)
    }

    /**
     * The nullable result goes back unchecked.
     */
    override fun parseBody(response: String): RecoveryGuestResponse? {
        // Gson decodes the raw body string into RecoveryGuestResponse.
        return GsonUtils.fromJson(response, RecoveryGuestResponse::class.java)
    }

    override fun defaultErrorType(): ErrorSource {
        return ErrorSource.LOGIN_SERVER
    }

    /**
     * Must match the ExtendedLoginApiService type that callApi receives.
     */
    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
