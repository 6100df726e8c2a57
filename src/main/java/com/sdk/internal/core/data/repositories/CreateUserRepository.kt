/*
 * Creates a user by passing the request straight to the one injected executor, which is also the
 * only handler given to the base class. inject must run first to set it.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.CreateUserExecutor
import vng.com.sdk.internal.core.domain.repositories.CreateUserRepository as BaseCreateUserRepository
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class CreateUserRepository: BaseCreateUserRepository() {

    @Inject
    lateinit var executor: CreateUserExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * The out projection lets the executor return a Resource of any UserInfo subtype.
     */
    override suspend fun createUser(request: ICreateUserRequest): Resource<out UserInfo> = executor.fetch(request)

}
