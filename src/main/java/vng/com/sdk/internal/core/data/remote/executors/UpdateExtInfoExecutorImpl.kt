/*
 * Gives the UpdateExtInfoExecutor base a Gson parser, the login-server error source, the service
 * class and the updateExtInfo request; the class is final.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.UpdateExtInfoExecutor
import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Sends updateExtInfo on ExtendedLoginApiService. By default, errors are attributed to the login
 * server, as in the other account executors.
 */
class UpdateExtInfoExecutorImpl : UpdateExtInfoExecutor() {
    /**
     * Returns GsonUtils.fromJson's nullable result unchecked.
     */
    override fun parseBody(response: String): UpdateExtInfoResponse? {
        // Gson decodes the raw body string into UpdateExtInfoResponse.
        return GsonUtils.fromJson(response, UpdateExtInfoResponse::class.java)
    }

    override fun defaultErrorType(): ErrorSource {
        return ErrorSource.LOGIN_SERVER
    }

    /**
     * Must match the service type that callApi takes.
     */
    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }

    /**
     * Only params are sent; the header is not forwarded, and the body stays a raw String for
     * parseBody.
     */
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.updateExtInfo(params)
    }
}
