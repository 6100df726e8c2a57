/*
 * Abstract BaseUseCase specialization for ApolloAppInboxMessageRequest whose first type argument
 * is ApolloAppInboxMessageData; it declares no members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * Any number of LifecycleBinder values, including none, is accepted and passed on in order to
 * BaseUseCase.
 */
abstract class ApolloAppInboxMessageUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<ApolloAppInboxMessageData, HashMap<String, Any>, ApolloAppInboxMessageRequest,
            ApolloAppInboxMessageUseCaseParam>(repositories = *repositories)
