/*
 * Abstract repository whose single suspending method turns an UpdateExtInfoRequest into ReturnInfo
 * wrapped in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.ReturnInfo
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class UpdateExtInfoRepository : BaseRepository() {

    abstract suspend fun updateExtInfo(request: UpdateExtInfoRequest): Resource<ReturnInfo>
}
