/*
 * Updates user info by forwarding a BaseUpdateUserRequest to one injected executor and returning
 * its UserInfo Resource as is. Injection in the base constructor comes before createHandlers, so
 * the executor is set by the time it is registered as the only handler.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.UserInfoExecutor
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class UpdateUserRepository : vng.com.sdk.internal.core.domain.repositories.UpdateUserRepository() {
    @Inject
    lateinit var executor: UserInfoExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * Accepts any BaseUpdateUserRequest subtype and, unlike translate, does no branching by type.
     */
    override suspend fun updateUser(request: BaseUpdateUserRequest): Resource<UserInfo> {
        return executor.fetch(request)
    }

}
