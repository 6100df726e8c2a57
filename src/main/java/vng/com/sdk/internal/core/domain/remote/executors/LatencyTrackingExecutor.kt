/*
 * Binds MapExecutor to ConfigApiService with a String result in ResponseContract, and answers
 * false to isLoggingEnabled for every call, unlike the other executors here.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.ConfigApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest

abstract class LatencyTrackingExecutor : MapExecutor<ConfigApiService, String, ResponseContract<String>, LatencyTrackingRequest>() {
    override fun isLoggingEnabled(): Boolean = false
}
