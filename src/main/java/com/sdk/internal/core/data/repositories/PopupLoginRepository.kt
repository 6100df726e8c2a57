/*
 * Handles popup login by passing the request to a single injected executor and returning its
 * Resource untouched. The executor is lateinit, so inject has to run before createHandlers or
 * loginPopup.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.PopupLoginExecutor
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class PopupLoginRepository : vng.com.sdk.internal.core.domain.repositories.PopupLoginRepository() {

    @Inject lateinit var popupLoginExecutor: PopupLoginExecutor

    /**
     * Holds the same executor instance that loginPopup uses, typed as DataHandler<*, *> so the
     * list matches the base signature.
     */
    override fun createHandlers() = arrayListOf<DataHandler<*, *>>(popupLoginExecutor)

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun loginPopup(request: PopupLoginRequest): Resource<PopupLogin> {
        return popupLoginExecutor.fetch(request)
    }
}
