/*
 * Fixes BaseUseCase's type arguments for fetching config time: a nullable ConfigTimeResponse
 * result, ConfigTimeRequest, and LatencyConfigUseCaseParam as input.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The overridden vararg repositories are spread with * so each LifecycleBinder goes to the
 * BaseUseCase constructor as its own argument.
 */
abstract class LatencyConfigUseCase(
    override vararg var repositories: LifecycleBinder
)
    : BaseUseCase<ConfigTimeResponse?,
        HashMap<String, Any>,
        ConfigTimeRequest,
        LatencyConfigUseCaseParam>(*repositories)
