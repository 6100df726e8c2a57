/*
 * Uses ListExecutor, so a PassLogRequest's list-of-maps body becomes the parameters unchanged,
 * with a String result in ResponseContract from LogApiService.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.ResponseContract
import vng.com.sdk.internal.core.domain.requests.PassLogRequest

abstract class PassLogExecutor : ListExecutor<LogApiService, String, ResponseContract<String>, PassLogRequest>()
