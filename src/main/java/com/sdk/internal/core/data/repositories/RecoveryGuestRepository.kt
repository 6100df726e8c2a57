/*
 * Recovers a guest by handing the request to a single injected executor and returning its Resource
 * as is. The executor is lateinit, so inject has to fill it before createHandlers or recoverGuest
 * touches it.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.RecoveryGuestExecutor
import vng.com.sdk.internal.core.domain.requests.RecoveryGuestRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class RecoveryGuestRepository : vng.com.sdk.internal.core.domain.repositories.RecoveryGuestRepository() {
    @Inject lateinit var executor: RecoveryGuestExecutor

    /**
     * A one-element list of the executor that recoverGuest calls, widened to DataHandler<*, *> by
     * the type argument.
     */
    override fun createHandlers() = arrayListOf<DataHandler<*, *>>(executor)

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun recoverGuest(request: RecoveryGuestRequest): Resource<RecoveryGuest> {
        return executor.fetch(request)
    }
}
