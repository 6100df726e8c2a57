/*
 * Fixes MapExecutor to BillingApiService, String, RewardRegistrationResponse and
 * RewardRegistrationRequest without adding members, so concrete subclasses provide the work.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.BillingApiService
import vng.com.sdk.internal.core.domain.remote.responses.RewardRegistrationResponse
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest

abstract class RewardRegistrationExecutor :
    MapExecutor<BillingApiService, String, RewardRegistrationResponse, RewardRegistrationRequest>()
