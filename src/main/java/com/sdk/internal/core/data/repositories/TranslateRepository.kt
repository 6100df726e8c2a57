/*
 * Translates text by picking an executor from the request's runtime type: free requests go to one
 * executor and private requests to the other, while any other ITranslateRequest yields an error
 * without calling an executor. Both executors are injected in the base constructor and both are
 * listed as handlers, so each receives the repository's destroy and unbind calls.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.FreeTranslateExecutor
import vng.com.sdk.internal.core.domain.remote.executors.PrivateTranslateExecutor
import vng.com.sdk.internal.core.domain.requests.FreeTranslateRequest
import vng.com.sdk.internal.core.domain.requests.ITranslateRequest
import vng.com.sdk.internal.core.domain.requests.PrivateTranslateRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode

class TranslateRepository : vng.com.sdk.internal.core.domain.repositories.TranslateRepository(){
    @Inject
    lateinit var freeTranslateExecutor: FreeTranslateExecutor
    @Inject
    lateinit var privateTranslateExecutor: PrivateTranslateExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        return arrayListOf(
            freeTranslateExecutor,
            privateTranslateExecutor
        )
    }
    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun translate(request: ITranslateRequest): Resource<String> {
        // For a request of some third ITranslateRequest type, the result is an ErrorResult holding
        // a ServiceError built from ErrorCode.NOCODE and that request's translationInfo.text.
        return when (request) {
            is FreeTranslateRequest -> freeTranslateExecutor.fetch(request)
            is PrivateTranslateRequest -> privateTranslateExecutor.fetch(request)
            else -> Resource.ErrorResult(ServiceError(ErrorCode.NOCODE, request.translationInfo.text))
        }
    }
}
