/*
 * Pairs the user and game info for a popup-login call; both are non-null, unlike userInfo in
 * MappingGuestUseCaseParam.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class PopupLoginUseCaseParam(
	val userInfo: UserInfo,
	val gameInfo: GameInfo,
): UseCaseParam<PopupLoginRequest>()
