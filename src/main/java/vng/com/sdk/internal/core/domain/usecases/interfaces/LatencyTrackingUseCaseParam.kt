/*
 * Bundles the game, ping parser and ping info for a latency-tracking call, typed as a UseCaseParam
 * for LatencyTrackingRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * As a data class it gets value equality and copy over these three fields.
 */
data class LatencyTrackingUseCaseParam(
	val gameInfo: GameInfo,
	val pingParserInfo: PingParserInfo,
	val pingInfo: PingInfo,
) : UseCaseParam<LatencyTrackingRequest>()
