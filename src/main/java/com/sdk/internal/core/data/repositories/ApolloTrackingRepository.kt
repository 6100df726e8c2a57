/*
 * Sends tracking requests through one injected executor and returns its string Resource, with no
 * retry around the call. The executor is injected during base construction and registered as the
 * only handler tied to this repository's lifecycle.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ApolloTrackingExecutor
import vng.com.sdk.internal.core.domain.repositories.TrackingRepository
import vng.com.sdk.internal.core.domain.requests.ApolloTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ApolloTrackingRepository : TrackingRepository() {

    @Inject
    lateinit var apolloTrackingExecutor: ApolloTrackingExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            apolloTrackingExecutor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * Unlike the accept-policy repository, a failure here is returned after the first attempt.
     */
    override suspend fun track(request: ApolloTrackingRequest): Resource<String> {
        return apolloTrackingExecutor.fetch(request)
    }

}
