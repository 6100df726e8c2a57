/*
 * Abstract repository on BaseRepository whose suspending createUser returns UserInfo in a
 * Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class CreateUserRepository : BaseRepository() {

    /**
     * Takes the ICreateUserRequest interface, so any implementation of it can be passed.
     */
    abstract suspend fun createUser(request: ICreateUserRequest): Resource<UserInfo>
}
