/*
 * Resolves country info (IPInfo) cache-first. A stored local result is returned straight away;
 * otherwise the remote executor is retried, and any success is written back to the local source.
 * inject must run before getCountry so the lateinit sources are set.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.local.CountryLocalSource
import vng.com.sdk.internal.core.domain.remote.executors.CountryExecutor
import vng.com.sdk.internal.core.domain.repositories.CountryRepository as BaseCountryRepository
import vng.com.sdk.internal.core.domain.requests.CountryRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.retryIf

class CountryRepository : BaseCountryRepository() {

    @Inject
    lateinit var getCountryLocalExecutor: CountryLocalSource

    @Inject
    lateinit var getCountryExecutor: CountryExecutor


    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            getCountryExecutor,
            getCountryLocalExecutor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)

    }

    override suspend fun getCountry(request: CountryRequest): Resource<IPInfo> {
        val local = getCountryLocalExecutor.fetch(request)
        if (local is Resource.SuccessResult) return local
        // Another attempt is asked for on any non-success result. The last result, success or not,
        // is what comes back here.
        val remote = retryIf(retries = 3, predicate = {
            it !is Resource.SuccessResult
        }) { numberOfRetry: Long ->
            getCountryExecutor.fetch(request)
        }
        if (remote is Resource.SuccessResult) {
            val countryInfo = ResourceFetcher.fetch(remote)
            // Caching here lets the next call return at the local check without a network fetch.
            // Failures are never stored.
            getCountryLocalExecutor.store(countryInfo)
        }
        return remote
    }


}
