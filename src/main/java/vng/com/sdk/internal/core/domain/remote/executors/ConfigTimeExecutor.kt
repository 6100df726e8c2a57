/*
 * Binds MapExecutor to ConfigApiService with ConfigTimeResponse as both the response and the
 * result type; null ConfigTimeRequest body values are dropped.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.ConfigApiService
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest

abstract class ConfigTimeExecutor : MapExecutor<ConfigApiService, ConfigTimeResponse, ConfigTimeResponse, ConfigTimeRequest>()
