/*
 * Sends a pass log through one injected executor. Unlike a plain delegation, it wraps each fetch
 * in retryIf with a predicate that flags every result other than a success. The executor is
 * lateinit, so inject must fill it before createHandlers or logPass reads it.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.PassLogExecutor
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.retryIf

internal class PassLogRepository : vng.com.sdk.internal.core.domain.repositories.PassLogRepository() {
    @Inject lateinit var passLogExecutor: PassLogExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(passLogExecutor)
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun logPass(request: PassLogRequest): Resource<String> {
        // Unlike the other repositories, logging is wrapped in retryIf, retrying every 600000 ms,
        // instead of returning the first result.
        return retryIf(
            predicate = ::isNotLoading,
            delayMillis = 600000L
        ) {
            // This block runs once per attempt, and each run calls fetch again with the same
            // request object.
            passLogExecutor.fetch(request)
        }
    }

    companion object {
        /**
         * Returns true for errors and for any other Resource that is not a SuccessResult, so only
         * a success is excluded from what retryIf treats as retryable. It sits in the companion so
         * it can be passed as ::isNotLoading.
         */
        private fun isNotLoading(it: Resource<*>): Boolean {
            return it !is Resource.SuccessResult
        }
    }
}
