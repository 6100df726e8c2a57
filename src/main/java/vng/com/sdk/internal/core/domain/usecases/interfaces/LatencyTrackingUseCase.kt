/*
 * Declares the abstract latency-tracking use case, fixing BaseUseCase's four type arguments to a
 * nullable String, a String-keyed map, LatencyTrackingRequest and its param type.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class LatencyTrackingUseCase(
	override vararg var repositories: LifecycleBinder
): BaseUseCase<String?, HashMap<String, Any>, LatencyTrackingRequest, LatencyTrackingUseCaseParam>(*repositories)
