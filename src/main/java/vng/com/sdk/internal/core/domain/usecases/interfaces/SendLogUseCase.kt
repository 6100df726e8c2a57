/*
 * Abstract BaseUseCase specialization for ALogRequest with String as its first type argument and
 * no added members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The spread forwards each binder to the base.
 */
abstract class SendLogUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<String, HashMap<String, Any>, ALogRequest,
            SendLogUseCaseParam>(repositories = *repositories)
