/*
 * Updates extended info by forwarding the request to one injected executor and returning its
 * ReturnInfo Resource unchanged. inject sets the executor during base construction, and it is then
 * registered as the single lifecycle handler.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ReturnInfo
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.UpdateExtInfoExecutor
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class UpdateExtInfoRepository :
    vng.com.sdk.internal.core.domain.repositories.UpdateExtInfoRepository() {
    @Inject
    lateinit var executor: UpdateExtInfoExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            executor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * Makes one fetch per call, with no retry or mapping of errors.
     */
    override suspend fun updateExtInfo(request: UpdateExtInfoRequest): Resource<ReturnInfo> {
        return executor.fetch(request)
    }


}
