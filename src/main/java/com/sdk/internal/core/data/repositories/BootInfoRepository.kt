/*
 * Fetches boot info from the remote executor and falls back to the local source, and lets callers
 * save boot info locally. Both sources are lateinit fields filled only by inject with a
 * RepositorySubcomponent. inject must therefore run before fetchBoot or saveBootInfo, or Kotlin
 * throws on the first field access. createHandlers gives both sources to the base class as
 * DataHandler entries.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.local.BootLocalSource
import vng.com.sdk.internal.core.domain.remote.executors.BootExecutor
import vng.com.sdk.internal.core.domain.repositories.BootRepository
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.SdkLogger
import vng.com.sdk.internal.core.helper.extensions.retryIf

class BootInfoRepository: BootRepository() {

    @Inject
    lateinit var bootInfoLocalExecutor: BootLocalSource

    @Inject
    lateinit var bootInfoExecutor: BootExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            bootInfoLocalExecutor,
            bootInfoExecutor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun fetchBoot(request: BootRequest): Resource<BootInfo> {
        // Each attempt tries remote, then local. The predicate asks for another attempt only when
        // both sources fail, so a local success ends the retrying at once.
        val retval = retryIf(retries = 3, predicate = {
            it !is Resource.SuccessResult
        }) { numberOfRetry: Long ->
            var faultResult = bootInfoExecutor.fetch(request)
            // If the remote call failed, fall back to the locally stored boot info
            if (faultResult !is Resource.SuccessResult) {
                faultResult = bootInfoLocalExecutor.fetch(request)
                if (faultResult is Resource.SuccessResult) {
                    // Flags the fallback data as not coming from a request, so later consumers can
                    // tell it apart from a remote result.
                    ResourceFetcher.fetch(faultResult).isFromRequest=false
                }
            }
            faultResult
        }
        // Logs only on success; a failed result is returned without a log line.
        if (retval is Resource.SuccessResult) SdkLogger.debug(SdkLogger.LogType.config, "Boot info retrieved: ${ResourceFetcher.fetch(retval).toJson()}")
        return retval
    }
    override suspend fun saveBootInfo(data: BootInfo) {
        return bootInfoLocalExecutor.store(data)
    }
}
