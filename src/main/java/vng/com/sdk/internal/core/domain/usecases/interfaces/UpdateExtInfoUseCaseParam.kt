/*
 * Carries the inputs for an UpdateExtInfoRequest: the required GameInfo, a nullable UserInfo, and
 * a RegisterExtInfo list that defaults to null.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * The list is a var, so it can be set after construction.
 */
data class UpdateExtInfoUseCaseParam(
    var registerExtInfoList: List<RegisterExtInfo>? = null,
    val gameInfo: GameInfo,
    val userInfo: UserInfo?) : UseCaseParam<UpdateExtInfoRequest>()
