/*
 * Abstract BaseRepository subclass with one suspending method mapping an
 * ApolloAppInboxMessageRequest to a Resource of ApolloAppInboxMessageData.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class AppInboxMessageRepository : BaseRepository() {

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    abstract suspend fun getAppInboxMessage(request: ApolloAppInboxMessageRequest): Resource<ApolloAppInboxMessageData>
}
