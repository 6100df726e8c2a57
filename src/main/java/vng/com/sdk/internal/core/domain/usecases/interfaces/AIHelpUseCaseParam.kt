/*
 * Wraps one AIHelpRequest, of any subtype R, as a use-case parameter and does not change it.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.AIHelpRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class AIHelpUseCaseParam<R: AIHelpRequest>(val request:R) : UseCaseParam<R>()
