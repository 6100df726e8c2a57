/*
 * Binds MapExecutor to UrlApiService for PrivateTranslateRequest, giving a String result through
 * PrivateTranslateResponse with null body values dropped.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.UrlApiService
import vng.com.sdk.internal.core.domain.remote.responses.PrivateTranslateResponse
import vng.com.sdk.internal.core.domain.requests.PrivateTranslateRequest

abstract class PrivateTranslateExecutor : MapExecutor<UrlApiService, String, PrivateTranslateResponse, PrivateTranslateRequest>()
