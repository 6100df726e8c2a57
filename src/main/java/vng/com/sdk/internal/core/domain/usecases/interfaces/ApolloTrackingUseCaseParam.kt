/*
 * Holds a list of tracking-event maps as the parameter for ApolloTrackingRequest and adds no
 * conversion of its own.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloTrackingUseCaseParam(
    val parameters: List<HashMap<String,Any>>
) : UseCaseParam<ApolloTrackingRequest>()
