/*
 * Abstract BaseRepository subclass declaring a suspending logPass that takes a PassLogRequest and
 * yields a String in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class PassLogRepository : BaseRepository() {

    abstract suspend fun logPass(request: PassLogRequest): Resource<String>

}
