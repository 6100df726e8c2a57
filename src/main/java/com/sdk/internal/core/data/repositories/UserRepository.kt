/*
 * Fetches the user by passing a GameRequest to one injected executor and returning the
 * LoginResponse Resource it yields, unchanged. The executor is lateinit and set by inject, so
 * inject must come before createHandlers or getUser.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.SecureAccountExecutor
import vng.com.sdk.internal.core.domain.requests.GameRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class UserRepository : vng.com.sdk.internal.core.domain.repositories.UserRepository() {
    @Inject lateinit var executor: SecureAccountExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        // The element type comes from the declared return type, so this single executor is listed
        // as a DataHandler.
        return arrayListOf(executor)
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun getUser(request: GameRequest): Resource<LoginResponse> {
        return executor.fetch(request)
    }
}
