/*
 * Fetches discovery data by delegating each request to one injected executor. Construction order
 * in BaseRepository matters: inject sets the executor, then createHandlers adds it to the handler
 * list that is driven on destroy and unbind.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ApolloDiscoveryData
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ApolloDiscoveryExecutor
import vng.com.sdk.internal.core.domain.repositories.DiscoveryRepository
import vng.com.sdk.internal.core.domain.requests.ApolloDiscoveryRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ApolloDiscoveryRepository : DiscoveryRepository() {

    /**
     * Reading this before inject runs would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var executor: ApolloDiscoveryExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * Returns the executor's Resource without change.
     */
    override suspend fun getDiscovery(request: ApolloDiscoveryRequest): Resource<ApolloDiscoveryData> {
        return executor.fetch(request)
    }

}
