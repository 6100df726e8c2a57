/*
 * Pairs user info with game info as the parameter whose UseCaseParam type argument is
 * SubmitTrackingRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class SubmitTrackingUseCaseParam(val userInfo: UserInfo, val gameInfo: GameInfo) : UseCaseParam<SubmitTrackingRequest>()
