/*
 * Invalidates a secure account by forwarding the request to one injected executor and returning
 * its Resource<String> unchanged. The lateinit executor is set only by inject, so inject must run
 * before createHandlers or invalidateSecureAccount.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.InvalidateSecureAccountExecutor
import vng.com.sdk.internal.core.domain.repositories.InvalidateSecureAccountRepository
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class SecureAccountInvalidateRepository : InvalidateSecureAccountRepository() {
    @Inject lateinit var executor: InvalidateSecureAccountExecutor

    /**
     * A single-entry list of the executor that invalidateSecureAccount uses, typed for the base
     * signature.
     */
    override fun createHandlers() = arrayListOf<DataHandler<*, *>>(executor)

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun invalidateSecureAccount(request: InvalidateSecureAccountRequest): Resource<String> {
        return executor.fetch(request)
    }
}
