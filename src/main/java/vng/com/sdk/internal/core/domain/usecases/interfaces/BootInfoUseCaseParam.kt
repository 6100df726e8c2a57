/*
 * Bundles game info with an isInit flag, which defaults to false, as the parameter typed to
 * BootRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class BootInfoUseCaseParam(val gameInfo: GameInfo, val  isInit:Boolean=false)  : UseCaseParam<BootRequest>()
