/*
 * Ties message-count calls to InboxApiService through MapExecutor, giving ApolloMessageCountData
 * from ApolloMessageCountResponse; null values in the ApolloMessageCountRequest body are dropped.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.responses.ApolloMessageCountResponse
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest

abstract class ApolloMessageCountExecutor : MapExecutor<InboxApiService, ApolloMessageCountData, ApolloMessageCountResponse, ApolloMessageCountRequest>()
