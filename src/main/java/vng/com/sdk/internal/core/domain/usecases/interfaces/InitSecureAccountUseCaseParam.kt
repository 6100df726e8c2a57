/*
 * Groups the user and game info passed in to initialise a secure account, typed through
 * UseCaseParam with InitSecureAccountRequest as its request type.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class InitSecureAccountUseCaseParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo
) : UseCaseParam<InitSecureAccountRequest>()
