/*
 * Completes the MappingGuestExecutor base with its service class, request, parser and error
 * source; being open, the class lets a subclass swap any of them.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.MappingGuestExecutor
import vng.com.sdk.internal.core.domain.remote.responses.MappingGuestResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Links a guest account to an email through mapGuestEmail. By default, errors are attributed to
 * the login server.
 */
open class MappingGuestExecutorImpl : MappingGuestExecutor() {
    /**
     * The header is ignored; params go to mapGuestEmail unchanged, and the body comes back as a
     * raw String.
     */
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.mapGuestEmail(params)
    }

    override fun parseBody(response: String): MappingGuestResponse? {
        // Gson decodes the raw body string into MappingGuestResponse.
        return GsonUtils.fromJson(response, MappingGuestResponse::class.java)
    }

    override fun defaultErrorType(): ErrorSource {
        return ErrorSource.LOGIN_SERVER
    }

    /**
     * Names the interface whose instance callApi receives, so the two must stay in step.
     */
    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
