/*
 * Abstract BaseUseCase specialization for ApolloAppInboxCategoryRequest, with
 * List<ApolloAppInboxCategoryData> as its first type argument; it adds no members of its own.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The spread operator forwards the vararg array element by element, because passing the array
 * alone would not compile.
 */
abstract class ApolloAppInboxCategoryUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<List<ApolloAppInboxCategoryData>, HashMap<String, Any>, ApolloAppInboxCategoryRequest,
            ApolloAppInboxCategoryUseCaseParam>(repositories = *repositories)
