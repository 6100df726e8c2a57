/*
 * Ties discovery calls to InboxApiService through MapExecutor, mapping ApolloDiscoveryResponse to
 * ApolloDiscoveryData and leaving null-valued request body entries out of the parameters.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.domain.remote.apiService.InboxApiService
import vng.com.sdk.internal.core.domain.remote.responses.ApolloDiscoveryResponse
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest

abstract class ApolloDiscoveryExecutor : MapExecutor<InboxApiService, ApolloDiscoveryData, ApolloDiscoveryResponse, ApolloDiscoveryRequest>()
