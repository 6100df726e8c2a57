/*
 * Abstract CachedMutexUseCase specialization with IPInfo as its first type argument and
 * CountryRequest as its request type, adding no members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.usecases.CachedMutexUseCase

/**
 * The spread hands each LifecycleBinder on to the base vararg.
 */
abstract class CountryUseCase(vararg override var repositories: LifecycleBinder) :
    CachedMutexUseCase<IPInfo, HashMap<String, Any>, CountryRequest,
            CountryUseCaseParam>(repositories = *repositories)
