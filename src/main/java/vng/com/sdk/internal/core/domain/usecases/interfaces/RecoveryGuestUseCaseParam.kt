/*
 * Bundles game info, an email and a password as the use-case parameter typed to
 * RecoveryGuestRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class RecoveryGuestUseCaseParam(val gameInfo: GameInfo, val email: String, val pass: String) : UseCaseParam<RecoveryGuestRequest>()
