/*
 * Carries email, pass, confirmPass and game info for mapping a guest account; userInfo is
 * nullable, so callers may pass null for it.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class MappingGuestUseCaseParam(
	val email: String,
	val pass: String,
	val confirmPass: String,
	val gameInfo: GameInfo,
	val userInfo: UserInfo?
) : UseCaseParam<MappingGuestRequest>()
