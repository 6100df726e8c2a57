/*
 * Holds the GameInfo used to request config time, tied through UseCaseParam to ConfigTimeRequest;
 * as a data class, its equality follows that one field.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class LatencyConfigUseCaseParam(
    val gameInfo: GameInfo
)
    : UseCaseParam<ConfigTimeRequest>()
