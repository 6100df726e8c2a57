/*
 * Binds MapExecutor's type arguments to ExtendedLoginApiService, LoginResponse,
 * SecureAccountCustomResponse and GameRequest; it declares no members, leaving all work to
 * MapExecutor and subclasses.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.SecureAccountCustomResponse
import vng.com.sdk.internal.core.domain.requests.GameRequest

abstract class SecureAccountExecutor :
    MapExecutor<ExtendedLoginApiService, LoginResponse, SecureAccountCustomResponse, GameRequest>()
