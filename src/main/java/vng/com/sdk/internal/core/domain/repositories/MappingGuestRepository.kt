/*
 * Abstract BaseRepository subclass whose suspending mapGuest turns a MappingGuestRequest into
 * MappingGuest data wrapped in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class MappingGuestRepository : BaseRepository() {

    abstract suspend fun mapGuest(request: MappingGuestRequest): Resource<MappingGuest>
}
