/*
 * Abstract repository with one suspending method that answers an ApolloMessageCountRequest with
 * ApolloMessageCountData in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class MessageCountRepository : BaseRepository() {

    /**
     * Suspends, so it must run inside a coroutine.
     */
    abstract suspend fun getMessageCount(request: ApolloMessageCountRequest): Resource<ApolloMessageCountData>
}
