/*
 * Fetches a message count by delegating to one injected executor and returning its Resource
 * unchanged. The executor is injected while BaseRepository is being constructed and is then
 * registered as the only handler, so unbinding or destroying the repository reaches it.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ApolloMessageCountData
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ApolloMessageCountExecutor
import vng.com.sdk.internal.core.domain.repositories.MessageCountRepository
import vng.com.sdk.internal.core.domain.requests.ApolloMessageCountRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ApolloMessageCountRepository : MessageCountRepository() {

    @Inject
    lateinit var executor: ApolloMessageCountExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * Each call makes one executor fetch, and the count is not cached between calls.
     */
    override suspend fun getMessageCount(request: ApolloMessageCountRequest): Resource<ApolloMessageCountData> {
        return executor.fetch(request)
    }

}
