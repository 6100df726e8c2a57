/*
 * Abstract BaseUseCase specialization for RewardRegistrationRequest with String as its first type
 * argument and nothing added.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The vararg repositories go to the base through a spread.
 */
abstract class RewardRegistrationUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<String, HashMap<String, Any>, RewardRegistrationRequest,
            RewardRegistrationUseCaseParam>(repositories = *repositories)
