/*
 * Sends an accept-policy tracking request through an injected executor and wraps each fetch in
 * retryIf, so results that are not successes can be attempted again. The executor is set by
 * inject, which the base class calls during construction, and is then listed as the only handler
 * so that it follows the repository's lifecycle.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.AcceptPolicyTrackingExecutor
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.retryIf

class AcceptPolicyTrackingRepository :
    vng.com.sdk.internal.core.domain.repositories.AcceptPolicyTrackingRepository() {
    /**
     * Set by component.inject before createHandlers reads it.
     */
    @Inject
    lateinit var acceptPolicyTrackingExecutor: AcceptPolicyTrackingExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            acceptPolicyTrackingExecutor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    /**
     * isNotLoading holds for every non-success result, so those are the results retryIf is given
     * to retry on. Failed attempts are retried every 10 s.
     */
    override suspend fun acceptPolicyTracking(request: AcceptPolicyTrackingRequest): Resource<String> {
        // The lambda ignores its argument and sends the same request on every attempt.
        return retryIf(predicate = ::isNotLoading, delayMillis = 10000, invoke = { _ ->
            return@retryIf acceptPolicyTrackingExecutor.fetch(request)
        })
    }

    /**
     * Returns true for any Resource other than SuccessResult, for example an ErrorResult.
     */
    private fun isNotLoading(it: Resource<*>): Boolean {
        return it !is Resource.SuccessResult
    }
}
