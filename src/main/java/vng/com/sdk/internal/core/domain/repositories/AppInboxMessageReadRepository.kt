/*
 * Abstract repository on BaseRepository that declares one suspending operation: it takes an
 * ApolloAppInboxMessageReadRequest and returns ApolloAppInboxMessageReadData wrapped in a
 * Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class AppInboxMessageReadRepository : BaseRepository() {

    abstract suspend fun readAppInboxMessage(request: ApolloAppInboxMessageReadRequest): Resource<ApolloAppInboxMessageReadData>
}
