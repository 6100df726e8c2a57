/*
 * Binds MapExecutor to InboxApiService for a single ApolloAppInboxMessageData result, turning
 * ApolloAppInboxMessageRequest bodies into parameters without any null-valued entries.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageResponse
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest

abstract class ApolloAppInboxMessageExecutor : MapExecutor<InboxApiService, ApolloAppInboxMessageData, ApolloAppInboxMessageResponse, ApolloAppInboxMessageRequest>()
