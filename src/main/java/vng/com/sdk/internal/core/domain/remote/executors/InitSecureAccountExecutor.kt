/*
 * Binds MapExecutor to ExtendedLoginApiService, producing SecureInfo from InitSecureResponse for
 * an InitSecureAccountRequest, with null-valued body entries left out of the parameters.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.InitSecureResponse
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest

abstract class InitSecureAccountExecutor : MapExecutor<ExtendedLoginApiService, SecureInfo, InitSecureResponse, InitSecureAccountRequest>()
