/*
 * Abstract BaseUseCase specialization that binds RecoveryGuestRequest to RecoveryGuest as its
 * first type argument, with no members of its own.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * Without the spread, the array would not match the base vararg.
 */
abstract class RecoveryGuestUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<RecoveryGuest, HashMap<String, Any>, RecoveryGuestRequest,
            RecoveryGuestUseCaseParam>(repositories = *repositories)
