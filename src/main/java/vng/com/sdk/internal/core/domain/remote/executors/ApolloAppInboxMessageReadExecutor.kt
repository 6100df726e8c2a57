/*
 * Binds MapExecutor to InboxApiService for read-message calls, yielding
 * ApolloAppInboxMessageReadData from ApolloAppInboxMessageReadResponse; request body entries with
 * null values are left out of the parameters.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.responses.ApolloAppInboxMessageReadResponse
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest

abstract class ApolloAppInboxMessageReadExecutor : MapExecutor<InboxApiService, ApolloAppInboxMessageReadData, ApolloAppInboxMessageReadResponse, ApolloAppInboxMessageReadRequest>()
