/*
 * Maps a guest by passing the request to a single injected executor and returning its Resource as
 * it comes back. The executor is lateinit, so inject must fill it before createHandlers or
 * mapGuest reads it.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.MappingGuestExecutor
import vng.com.sdk.internal.core.domain.requests.MappingGuestRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class MappingGuestRepository : vng.com.sdk.internal.core.domain.repositories.MappingGuestRepository() {
    @Inject lateinit var executor: MappingGuestExecutor

    /**
     * A single-element list holding the executor that mapGuest uses. The explicit type argument
     * makes it an ArrayList<DataHandler<*, *>>.
     */
    override fun createHandlers() = arrayListOf<DataHandler<*, *>>(executor)

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun mapGuest(request: MappingGuestRequest): Resource<MappingGuest> {
        return executor.fetch(request)
    }
}
