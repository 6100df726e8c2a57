/*
 * Starts an email forgot-password request by delegating to one injected executor, with no retry,
 * caching or local fallback. Whatever Resource the executor yields, failure included, goes back
 * unchanged.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.EmailForgotPasswordExecutor
import vng.com.sdk.internal.core.domain.repositories.EmailForgotPasswordRepository as BaseEmailForgotPasswordRepository
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class EmailForgotPasswordRepository : BaseEmailForgotPasswordRepository() {

    @Inject
    lateinit var executor: EmailForgotPasswordExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    /**
     * Fills the lateinit executor field, so requestEmailForgotPassword throws if it is called
     * before this.
     */
    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun requestEmailForgotPassword(request: EmailForgotPasswordRequest): Resource<EmailForgotPassword> {
        return executor.fetch(request)
    }

}
