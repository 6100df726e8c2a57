/*
 * Pairs game info with an email as a parameter typed to GuestForgotPasswordRequest, and it is the
 * parameter type that GuestForgotPasswordUseCaseBase uses.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class GuestForgotPasswordUseCaseParam(val gameInfo: GameInfo, val email: String)  : UseCaseParam<GuestForgotPasswordRequest>()
