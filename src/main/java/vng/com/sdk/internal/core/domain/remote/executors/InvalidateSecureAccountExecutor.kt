/*
 * Binds MapExecutor to ExtendedLoginApiService with a String result carried by
 * InvalidateSecureAccountCustomResponse; null InvalidateSecureAccountRequest body values are
 * filtered out.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.InvalidateSecureAccountCustomResponse
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest

abstract class InvalidateSecureAccountExecutor : MapExecutor<ExtendedLoginApiService, String, InvalidateSecureAccountCustomResponse, InvalidateSecureAccountRequest>()
