/*
 * Abstract BaseRepository subclass whose only method suspends and maps an EventButtonRequest to
 * EventButtonData wrapped in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class EventButtonRepository : BaseRepository() {

    abstract suspend fun getEventButton(request: EventButtonRequest): Resource<EventButtonData>
}
