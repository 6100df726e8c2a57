/*
 * Holds the Apollo token for an inbox-category call, and toRequest copies it into the token field
 * of a new ApolloAppInboxCategoryRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloAppInboxCategoryUseCaseParam(
    val apolloToken : String
) : UseCaseParam<ApolloAppInboxCategoryRequest>() {
    fun toRequest(): ApolloAppInboxCategoryRequest {
        return ApolloAppInboxCategoryRequest(
            token = apolloToken
        )
    }
}
