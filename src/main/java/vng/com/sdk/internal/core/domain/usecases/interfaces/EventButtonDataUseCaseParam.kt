/*
 * Pairs game info with user info as a parameter typed to EventButtonRequest. Unlike gameInfo,
 * userInfo is nullable and may be passed as null.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class EventButtonDataUseCaseParam(val gameInfo: GameInfo,val userInfo: UserInfo?)  : UseCaseParam<EventButtonRequest>()
