/*
 * Abstract BaseUseCase specialization for ApolloMessageCountRequest with ApolloMessageCountData as
 * its first type argument and no added members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * Subclasses pass their LifecycleBinder repositories here, and the spread forwards them to the
 * base vararg.
 */
abstract class ApolloMessageCountUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<ApolloMessageCountData, HashMap<String, Any>, ApolloMessageCountRequest,
            ApolloMessageCountUseCaseParam>(repositories = *repositories)
