/*
 * Binds BaseUseCase to String, HashMap<String, Any>, AIHelpRequest and an AIHelpUseCaseParam over
 * that request.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.AIHelpRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class AIHelpUseCase : BaseUseCase<String, HashMap<String, Any>, AIHelpRequest, AIHelpUseCaseParam<AIHelpRequest>>()
