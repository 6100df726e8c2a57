/*
 * Abstract repository with one suspending track call that takes an ApolloTrackingRequest and
 * returns a String in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class TrackingRepository : BaseRepository() {

    abstract suspend fun track(request: ApolloTrackingRequest): Resource<String>
}
