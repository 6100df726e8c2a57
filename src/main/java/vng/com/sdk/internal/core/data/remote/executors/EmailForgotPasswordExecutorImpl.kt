/*
 * Requests a password reset by email. Params go to ExtendedLoginApiService.forgetPasswordByEmail,
 * the header map is not forwarded, and the reply decodes through GsonUtils into a nullable
 * EmailForgotPasswordResponse. Errors from this call are attributed to the login server through
 * defaultErrorType.
 */
package vng.com.sdk.internal.core.data.remote.executors

import java.util.HashMap

import retrofit2.Response

import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.executors.EmailForgotPasswordExecutor
import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.helper.gson.GsonUtils

internal class EmailForgotPasswordExecutorImpl : EmailForgotPasswordExecutor() {

    override suspend fun callApi(
        service: ExtendedLoginApiService,
        header: HashMap<String, Any>,
        params: HashMap<String, Any>
    ): Response<String> {
        return service.forgetPasswordByEmail(params)
    }

    override fun parseBody(response: String): EmailForgotPasswordResponse? {
        return GsonUtils.fromJson(response, EmailForgotPasswordResponse::class.java)
    }

    override fun defaultErrorType() = ErrorSource.LOGIN_SERVER

    /**
     * Must stay ExtendedLoginApiService, because callApi relies on forgetPasswordByEmail from that
     * interface.
     */
    override fun getServiceClass(): Class<ExtendedLoginApiService> {
        return ExtendedLoginApiService::class.java
    }
}
