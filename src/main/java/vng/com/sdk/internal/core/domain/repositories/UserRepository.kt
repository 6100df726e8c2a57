/*
 * Abstract repository whose one suspending getUser call turns a GameRequest into a LoginResponse
 * wrapped in a Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.domain.requests.GameRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class UserRepository : BaseRepository() {

    abstract suspend fun getUser(request: GameRequest): Resource<LoginResponse>

}
