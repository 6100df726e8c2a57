/*
 * Abstract BaseUseCase specialization that pairs ApolloAppInboxMessageReadRequest with
 * ApolloAppInboxMessageReadData as its first type argument and leaves all behaviour to subclasses.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The repositories are overridden as a var and handed to the base through a spread.
 */
abstract class ApolloAppInboxMessageReadUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<ApolloAppInboxMessageReadData, HashMap<String, Any>, ApolloAppInboxMessageReadRequest,
            ApolloAppInboxMessageReadUseCaseParam>(repositories = *repositories)
