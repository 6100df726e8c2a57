/*
 * Binds MapExecutor to UrlApiService for FreeTranslateRequest, with a String result carried by
 * FreeTranslateResponse and null body values removed.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.UrlApiService
import vng.com.sdk.internal.core.domain.remote.responses.FreeTranslateResponse
import vng.com.sdk.internal.core.domain.requests.FreeTranslateRequest

abstract class FreeTranslateExecutor : MapExecutor<UrlApiService, String, FreeTranslateResponse, FreeTranslateRequest>()
