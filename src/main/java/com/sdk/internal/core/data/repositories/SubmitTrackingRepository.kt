/*
 * Submits tracking by passing the request to a single injected executor and returning its
 * Resource<String> directly. The executor is lateinit, so inject has to run before createHandlers
 * or submitTracking.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.SubmitTrackingExecutor
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class SubmitTrackingRepository : vng.com.sdk.internal.core.domain.repositories.SubmitTrackingRepository() {
    @Inject lateinit var submitTrackingExecutor: SubmitTrackingExecutor

    /**
     * The only handler here is the same executor instance that submitTracking uses.
     */
    override fun createHandlers() = arrayListOf<DataHandler<*, *>>(submitTrackingExecutor)

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun submitTracking(request: SubmitTrackingRequest): Resource<String> {
        return submitTrackingExecutor.fetch(request)
    }
}
