/*
 * Abstract BaseRepository subclass whose only method suspends, sends a SubmitTrackingRequest and
 * yields a String in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class SubmitTrackingRepository : BaseRepository() {
    abstract suspend fun submitTracking(request: SubmitTrackingRequest): Resource<String>
}
