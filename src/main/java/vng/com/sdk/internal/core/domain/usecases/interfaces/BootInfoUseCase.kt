/*
 * Abstract use case on CachedMutexUseCase whose first type argument is BootInfo and whose request
 * type is BootRequest; it adds no members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.usecases.CachedMutexUseCase

/**
 * The vararg repositories are forwarded to the base with a spread.
 */
abstract class BootInfoUseCase(vararg override var repositories: LifecycleBinder) :
    CachedMutexUseCase<BootInfo, HashMap<String, Any>, BootRequest,
            BootInfoUseCaseParam>(repositories = *repositories)
