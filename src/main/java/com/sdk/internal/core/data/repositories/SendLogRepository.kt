/*
 * Sends a log by forwarding the request to one injected executor and returning its Resource
 * unchanged, with no retry. inject must fill the lateinit executor before createHandlers or
 * sendLog.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ALogExecutor
import vng.com.sdk.internal.core.domain.repositories.LogRepository
import vng.com.sdk.internal.core.domain.requests.ALogRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class SendLogRepository : LogRepository() {
    @Inject lateinit var sendLogExecutor: ALogExecutor

    /**
     * Lists the executor that sendLog calls as this repository's only handler.
     */
    override fun createHandlers() = arrayListOf<DataHandler<*, *>>(sendLogExecutor)

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun sendLog(request: ALogRequest): Resource<String> {
        return sendLogExecutor.fetch(request)
    }
}
