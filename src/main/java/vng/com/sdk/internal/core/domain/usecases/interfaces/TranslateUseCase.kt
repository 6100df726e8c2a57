/*
 * Abstract BaseUseCase specialization for TranslateRequest with String as its first type argument
 * and no members of its own.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.TranslateRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The binders are spread into the base constructor.
 */
abstract class TranslateUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<String, HashMap<String, Any>, TranslateRequest,
            TranslateUseCaseParam>(repositories = *repositories)
