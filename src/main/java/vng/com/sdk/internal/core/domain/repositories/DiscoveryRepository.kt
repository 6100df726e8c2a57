/*
 * Abstract BaseRepository subclass declaring one suspending method that turns an
 * ApolloDiscoveryRequest into ApolloDiscoveryData wrapped in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class DiscoveryRepository : BaseRepository() {

    abstract suspend fun getDiscovery(request: ApolloDiscoveryRequest): Resource<ApolloDiscoveryData>
}
