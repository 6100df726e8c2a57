/*
 * Abstract repository with one suspending call that sends an ALogRequest and returns a String in a
 * Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class LogRepository : BaseRepository() {

    abstract suspend fun sendLog(request: ALogRequest): Resource<String>
}
