/*
 * Carries the inputs for invalidating a secure-account session: user and game info, the session ID
 * to invalidate, and a flag marking calls made from the init flow.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class InvalidateSecureAccountUseCaseParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo,
    val secureSessionID: String,
    val isCallFromInitSecureAccount: Boolean
) : UseCaseParam<InvalidateSecureAccountRequest>()
