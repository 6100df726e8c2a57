/*
 * Binds MapExecutor's four type arguments to LogApiService, String, ResponseContract<String> and
 * ALogRequest, and declares no members of its own.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.ALogRequest

abstract class ALogExecutor :
    MapExecutor<LogApiService, String, ResponseContract<String>, ALogRequest>()
