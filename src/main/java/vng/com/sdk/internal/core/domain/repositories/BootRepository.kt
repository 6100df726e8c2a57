/*
 * Abstract repository with two suspending steps: fetchBoot yields BootInfo inside a Resource, and
 * saveBootInfo takes a BootInfo and returns nothing.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class BootRepository : BaseRepository() {

    abstract suspend fun fetchBoot(request: BootRequest): Resource<BootInfo>

    abstract suspend fun saveBootInfo(data: BootInfo)

}
