/*
 * Marks an app inbox message as read by forwarding the request to one injected executor and
 * returning its Resource as is. The component fills in the executor during BaseRepository's
 * constructor, and it is then registered as the single handler that receives the repository's
 * destroy and unbind calls.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageReadData
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageReadExecutor
import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageReadRepository
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ApolloAppInboxMessageReadRepository : AppInboxMessageReadRepository() {

    /**
     * Must be injected before createHandlers runs, which the order of the base constructor
     * ensures.
     */
    @Inject
    lateinit var executor: ApolloAppInboxMessageReadExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * There is no retry here, so a failed attempt goes straight back to the caller.
     */
    override suspend fun readAppInboxMessage(request: ApolloAppInboxMessageReadRequest): Resource<ApolloAppInboxMessageReadData> {
        return executor.fetch(request)
    }

}
