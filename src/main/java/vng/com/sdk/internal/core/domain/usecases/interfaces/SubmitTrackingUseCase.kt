/*
 * Abstract BaseUseCase specialization for SubmitTrackingRequest, typed with String first and
 * adding no members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The vararg repositories reach the base through a spread.
 */
abstract class SubmitTrackingUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<String, HashMap<String, Any>, SubmitTrackingRequest,
            SubmitTrackingUseCaseParam>(repositories = *repositories)
