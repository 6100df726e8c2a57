/*
 * Abstract BaseRepository subclass whose one suspending method maps a RecoveryGuestRequest to
 * RecoveryGuest data wrapped in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class RecoveryGuestRepository : BaseRepository() {

    abstract suspend fun recoverGuest(request: RecoveryGuestRequest): Resource<RecoveryGuest>
}
