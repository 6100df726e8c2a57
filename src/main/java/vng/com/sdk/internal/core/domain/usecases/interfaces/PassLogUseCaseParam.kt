/*
 * Holds game info plus a list of String-keyed maps for a pass-log call, typed as a UseCaseParam
 * for PassLogRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class PassLogUseCaseParam(
	val gameInfo: GameInfo,
	val parameters: List<HashMap<String, Any>>
): UseCaseParam<PassLogRequest>()
