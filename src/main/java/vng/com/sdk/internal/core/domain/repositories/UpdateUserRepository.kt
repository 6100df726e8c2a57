/*
 * Abstract BaseRepository subclass with one suspending updateUser call.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class UpdateUserRepository : BaseRepository() {

    /**
     * Accepts any BaseUpdateUserRequest subtype and returns the resulting UserInfo in a Resource.
     */
    abstract suspend fun updateUser(request: BaseUpdateUserRequest): Resource<UserInfo>

}
