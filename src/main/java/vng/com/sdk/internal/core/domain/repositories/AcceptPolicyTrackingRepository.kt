/*
 * Abstract repository contract: subclasses of BaseRepository implement one suspending call that
 * takes an AcceptPolicyTrackingRequest and wraps a String in Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class AcceptPolicyTrackingRepository : BaseRepository() {

    abstract suspend fun acceptPolicyTracking(request: AcceptPolicyTrackingRequest): Resource<String>
}
