/*
 * Pairs game info with an email string as a parameter typed to EmailForgotPasswordRequest. The
 * email is not checked here.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class EmailForgotPasswordUseCaseParam(val gameInfo: GameInfo, val email: String) : UseCaseParam<EmailForgotPasswordRequest>()
