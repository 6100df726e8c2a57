/*
 * Fetches event button data with one executor call per request, adds no retry or caching, and
 * returns the Resource unchanged.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.EventButtonExecutor
import vng.com.sdk.internal.core.domain.repositories.EventButtonRepository as BaseEventButtonRepository
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class EventButtonRepository : BaseEventButtonRepository() {

    @Inject
    lateinit var executor: EventButtonExecutor

    /**
     * The executor is the only DataHandler registered with the base class.
     */
    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    /**
     * Must run before getEventButton, since the executor is a lateinit field set here.
     */
    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun getEventButton(request: EventButtonRequest): Resource<EventButtonData> {
        return executor.fetch(request)
    }

}
