/*
 * Binds MapExecutor to LogApiService, producing IPInfo from CountryResponse for a CountryRequest
 * whose null body values are filtered out.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.IPInfo
import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.CountryResponse
import vng.com.sdk.internal.core.domain.requests.CountryRequest

abstract class CountryExecutor : MapExecutor<LogApiService, IPInfo, CountryResponse, CountryRequest>()
