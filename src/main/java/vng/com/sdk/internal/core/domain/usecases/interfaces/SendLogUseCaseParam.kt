/*
 * Wraps a single ALogRequest, which is also the UseCaseParam type argument.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class SendLogUseCaseParam(val logRequest: ALogRequest) : UseCaseParam<ALogRequest>()
