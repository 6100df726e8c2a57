/*
 * Starts a guest forgot-password request through one injected executor, with no retry, caching or
 * fallback. The result uses the same EmailForgotPassword model as the email flow.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.GuestForgotPasswordExecutor
import vng.com.sdk.internal.core.domain.repositories.GuestForgotPasswordRepository as BaseGuestForgotPasswordRepository
import vng.com.sdk.internal.core.domain.requests.GuestForgotPasswordRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class GuestForgotPasswordRepository : BaseGuestForgotPasswordRepository() {

    @Inject
    lateinit var executor: GuestForgotPasswordExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    /**
     * Sets the lateinit executor, so it must be called before requestGuestForgotPassword.
     */
    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun requestGuestForgotPassword(request: GuestForgotPasswordRequest): Resource<EmailForgotPassword> {
        return executor.fetch(request)
    }

}
