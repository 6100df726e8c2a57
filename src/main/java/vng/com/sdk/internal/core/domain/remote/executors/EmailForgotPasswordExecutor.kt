/*
 * Binds MapExecutor to ExtendedLoginApiService for EmailForgotPasswordRequest, giving
 * EmailForgotPassword; GuestForgotPasswordExecutor shares these same result and response types but
 * takes a different request.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest

abstract class EmailForgotPasswordExecutor : MapExecutor<ExtendedLoginApiService, EmailForgotPassword, EmailForgotPasswordResponse, EmailForgotPasswordRequest>()
