/*
 * Loads one app inbox message by delegating to a single injected executor. The base constructor
 * injects the field first and then collects it through createHandlers, so the executor shares the
 * repository's lifecycle: execute is called on it on destroy and complete on unbind.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ApolloAppInboxMessageData
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxMessageExecutor
import vng.com.sdk.internal.core.domain.repositories.AppInboxMessageRepository
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ApolloAppInboxMessageRepository : AppInboxMessageRepository() {

    @Inject
    lateinit var executor: ApolloAppInboxMessageExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * The result passes through unchanged, and errors are not mapped or retried here.
     */
    override suspend fun getAppInboxMessage(request: ApolloAppInboxMessageRequest): Resource<ApolloAppInboxMessageData> {
        return executor.fetch(request)
    }

}
