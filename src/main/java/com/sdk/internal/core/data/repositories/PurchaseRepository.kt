/*
 * Groups three purchase calls, receipt verification, order creation and reward registration, and
 * sends each one to its own injected executor, returning the Resource unchanged. Nothing here
 * chains one call to another, so any ordering between them is left to callers. All three executors
 * are lateinit and are filled by inject, which must come before createHandlers or any fetch
 * method.
 */
package com.sdk.internal.core.data.repositories

import javax.inject.Inject
import vng.com.sdk.internal.core.data.DataHandler
import vng.com.sdk.internal.core.data.models.StatusResult
import vng.com.sdk.internal.core.di.components.RepositorySubcomponent
import vng.com.sdk.internal.core.domain.remote.executors.CreateOrderExecutor
import vng.com.sdk.internal.core.domain.remote.executors.RewardRegistrationExecutor
import vng.com.sdk.internal.core.domain.remote.executors.VerifyReceiptExecutor
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.resources.Resource

internal class PurchaseRepository : vng.com.sdk.internal.core.domain.repositories.PurchaseRepository() {

    @Inject lateinit var verifyReceiptInfoExecutor: VerifyReceiptExecutor
    @Inject lateinit var createOrderExecutor: CreateOrderExecutor
    @Inject lateinit var rewardRegistrationExecutor: RewardRegistrationExecutor

    override fun createHandlers(): ArrayList<DataHandler<*, *>> {
        // Lists all three executors in a fixed order. An executor added to this class has to be
        // added here too, or it will not appear among the handlers the base class receives.
        return arrayListOf(
            verifyReceiptInfoExecutor,
            createOrderExecutor,
            rewardRegistrationExecutor
        )
    }

    override fun inject(component: RepositorySubcomponent) {
        component.inject(this)
    }

    override suspend fun getReceiptInfo(request: ReceiptInfoRequest): Resource<StatusResult> {
        return verifyReceiptInfoExecutor.fetch(request)
    }

    /**
     * The order result arrives as a Long inside the Resource, exactly as the executor produced it.
     */
    override suspend fun createOrder(request: CreateOrderRequest): Resource<Long> {
        return createOrderExecutor.fetch(request)
    }

    override suspend fun registerReward(request: RewardRegistrationRequest): Resource<String> {
        return rewardRegistrationExecutor.fetch(request)
    }
}
