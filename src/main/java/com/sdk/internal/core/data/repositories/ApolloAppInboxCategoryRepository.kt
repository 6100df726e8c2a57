/*
 * Fetches the app inbox category list by passing the request straight to one injected executor,
 * with no caching or retry. BaseRepository's constructor calls inject and then createHandlers, so
 * the executor is set before it is registered as this repository's only lifecycle-tracked handler.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ApolloAppInboxCategoryData
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ApolloAppInboxCategoryExecutor
import vng.com.sdk.internal.core.domain.repositories.AppInboxCategoryRepository
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxCategoryRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ApolloAppInboxCategoryRepository : AppInboxCategoryRepository() {

    @Inject
    lateinit var executor: ApolloAppInboxCategoryExecutor

    /**
     * Only handlers returned here receive execute on destroy and complete on unbind.
     */
    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * Whatever Resource the executor returns, success or error, is handed back unchanged.
     */
    override suspend fun getAppInboxCategories(request: ApolloAppInboxCategoryRequest): Resource<List<ApolloAppInboxCategoryData>> {
        return executor.fetch(request)
    }

}
