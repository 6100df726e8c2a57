/*
 * Binds MapExecutor's type arguments to LogApiService, String, ResponseContract<String> and
 * AcceptPolicyTrackingRequest, adding no members, so behavior comes from MapExecutor and
 * subclasses.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest

abstract class AcceptPolicyTrackingExecutor :
    MapExecutor<LogApiService, String, ResponseContract<String>, AcceptPolicyTrackingRequest>()
