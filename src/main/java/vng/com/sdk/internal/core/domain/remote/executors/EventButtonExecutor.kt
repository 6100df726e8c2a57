/*
 * Binds MapExecutor to LogApiService, producing EventButtonData from EventButtonResponse for an
 * EventButtonRequest whose null body values are left out.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.EventButtonData
import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.EventButtonResponse
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest

abstract class EventButtonExecutor : MapExecutor<LogApiService, EventButtonData, EventButtonResponse, EventButtonRequest>()
