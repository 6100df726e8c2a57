/*
 * Declares the abstract use case for event-button data. It fixes the four BaseUseCase type
 * arguments and spreads its LifecycleBinder repositories into the base constructor.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class EventButtonUseCase(override vararg var repositories: LifecycleBinder) : BaseUseCase<EventButtonData,HashMap<String,Any>?,EventButtonRequest,EventButtonDataUseCaseParam>(
    *repositories
)
