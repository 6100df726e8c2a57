/*
 * Uses the same service, result and response types as EmailForgotPasswordExecutor but is
 * parameterised on GuestForgotPasswordRequest; MapExecutor drops null body values.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.EmailForgotPasswordResponse
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest

abstract class GuestForgotPasswordExecutor : MapExecutor<ExtendedLoginApiService, EmailForgotPassword, EmailForgotPasswordResponse, GuestForgotPasswordRequest>()
