/*
 * Fixes MapExecutor to LogApiService, String, ResponseContract<String> and SubmitTrackingRequest,
 * adding no members, so subclasses supply behavior.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest

abstract class SubmitTrackingExecutor :
    MapExecutor<LogApiService, String, ResponseContract<String>, SubmitTrackingRequest>()
