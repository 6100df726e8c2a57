/*
 * Starts secure-account setup by passing the request to one injected executor and returning the
 * SecureInfo Resource it yields, with no mapping. The executor is lateinit and set by inject, so
 * inject must run before createHandlers or initSecureAccount.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.InitSecureAccountExecutor
import vng.com.sdk.internal.core.domain.repositories.SecureAccountRepository
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class SecureAccountInitRepository : SecureAccountRepository() {
    @Inject lateinit var executor: InitSecureAccountExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        // arrayListOf takes its element type from the declared return type
        // ArrayList<DataHandler<*, *>>, so the executor is listed as a DataHandler.
        return arrayListOf(executor)
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun initSecureAccount(request: InitSecureAccountRequest): Resource<SecureInfo> {
        return executor.fetch(request)
    }
}
