/*
 * Uses ListExecutor, so an ApolloTrackingRequest body, a list of maps, becomes the parameters
 * unchanged, and an InboxApiService response carries a String.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest

abstract class ApolloTrackingExecutor : ListExecutor<InboxApiService, String, ResponseContract<String>, ApolloTrackingRequest>()
