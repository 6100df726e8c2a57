/*
 * Binds MapExecutor to LogApiService for BootRequest, producing BootInfo from BootInfoResponse
 * with null-valued body entries removed from the parameters.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.BootInfoResponse
import vng.com.sdk.internal.core.domain.requests.BootRequest

abstract class BootExecutor : MapExecutor<LogApiService, BootInfo, BootInfoResponse, BootRequest>()
