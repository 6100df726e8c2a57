/*
 * Abstract repository on BaseRepository with three independent suspending purchase calls, each
 * taking its own request type and wrapping its result in Resource.
 */
package vng.com.sdk.internal.core.domain.repositories

import com.sdk.internal.core.data.repositories.BaseRepository
import vng.com.sdk.internal.core.data.models.StatusResult
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.resources.Resource

abstract class PurchaseRepository : BaseRepository() {

    /**
     * Result is a Long inside the Resource.
     */
    abstract suspend fun createOrder(request: CreateOrderRequest): Resource<Long>

    /**
     * Result is a String inside the Resource.
     */
    abstract suspend fun registerReward(request: RewardRegistrationRequest): Resource<String>

    /**
     * Result is a StatusResult inside the Resource.
     */
    abstract suspend fun getReceiptInfo(request: ReceiptInfoRequest): Resource<StatusResult>

}
