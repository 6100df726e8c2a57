/*
 * Gives the GuestForgotPasswordExecutor base all four pieces it asks for: service class, request,
 * a parser into EmailForgotPasswordResponse and an error source.
 */
package vng.com.sdk.internal.core.data.remote.executors

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.GuestForgotPasswordExecutor
import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Open so it can be specialised further; it replaces the inherited call with forgetPassword on
 * ExtendedLoginApiService.
 */
open class GuestForgotPasswordExecutorImpl : GuestForgotPasswordExecutor() {
    /**
     * The header map is not passed on; only params go to forgetPassword.
     */
    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.forgetPassword(params)
    }

    /**
     * Returns GsonUtils.fromJson's nullable result without a check.
     */
    override fun parseBody(response: String): EmailForgotPasswordResponse? {
        return GsonUtils.fromJson(response, EmailForgotPasswordResponse::class.java)
    }

    /**
     * When no more specific source applies, errors from this call count as coming from the login
     * server.
     */
    override fun defaultErrorType(): ErrorSource {
        return ErrorSource.LOGIN_SERVER
    }

    /**
     * Matches the service type in callApi's signature; a subclass changing one must keep the two
     * in step.
     */
    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
