/*
 * Fixes MapExecutor's types for inbox category lookups: InboxApiService, a list of
 * ApolloAppInboxCategoryData as the result, and a request body whose null values are dropped from
 * the parameters.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxCategoryResponse
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest

abstract class ApolloAppInboxCategoryExecutor : MapExecutor<InboxApiService, List<ApolloAppInboxCategoryData>, ApolloAppInboxCategoryResponse, ApolloAppInboxCategoryRequest>()
