/*
 * Binds MapExecutor to BillingApiService for CreateOrderRequest, with a Long result carried by
 * CreateOrderResponse and null body values dropped.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.BillingApiService
import vng.com.sdk.internal.core.domain.remote.responses.CreateOrderResponse
import vng.com.sdk.internal.core.domain.requests.CreateOrderRequest

abstract class CreateOrderExecutor : MapExecutor<BillingApiService, Long, CreateOrderResponse, CreateOrderRequest>()
