/*
 * Parameter holding game info, the user and an optional secure input, typed to SecureRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.domain.requests.SecureRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * Only secureInput is nullable, so a caller may pass null for it alone.
 */
data class SecureAccountUseCaseParam(val gameInfo: GameInfo, val userInfo: UserInfo, val secureInput: SecureInput?) :
    UseCaseParam<SecureRequest>()
