/*
 * Holds the game and user info for a BaseUpdateUserRequest. Unlike UpdateExtInfoUseCaseParam, the
 * user is non-null, so one must exist before construction.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class UpdateUserFromSocialUseCaseParam(
    val gameInfo: GameInfo,
    val userInfo: UserInfo) : UseCaseParam<BaseUpdateUserRequest>()
