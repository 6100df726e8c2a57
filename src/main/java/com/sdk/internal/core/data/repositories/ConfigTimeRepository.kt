/*
 * Sends two remote calls, the config time fetch and the latency report, each to its own injected
 * executor, and returns that executor's Resource unchanged. Both executors are lateinit and are
 * set by inject, so inject has to run before createHandlers or either fetch method.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.ConfigTimeExecutor
import vng.com.sdk.internal.core.domain.remote.executors.LatencyTrackingExecutor
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.repositories.ConfigRepository
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource

class ConfigTimeRepository : ConfigRepository() {
    /**
     * Both lateinit fields stay unset until inject runs, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var latencyTrackingExecutor: LatencyTrackingExecutor
    @Inject lateinit var configTimeExecutor: ConfigTimeExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        // Lists the same two executor instances that the fetch methods call, latency first and
        // then config time, as the DataHandler entries the base class receives.
        return arrayListOf(latencyTrackingExecutor, configTimeExecutor)
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun getConfigTime(configTimeRequest: ConfigTimeRequest): Resource<ConfigTimeResponse> {
        return configTimeExecutor.fetch(configTimeRequest)
    }

    override suspend fun trackLatency(latencyTrackingRequest: LatencyTrackingRequest): Resource<String> {
        return latencyTrackingExecutor.fetch(latencyTrackingRequest)
    }
}
