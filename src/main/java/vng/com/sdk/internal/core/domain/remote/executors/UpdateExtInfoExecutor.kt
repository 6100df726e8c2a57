/*
 * Binds MapExecutor's type arguments to ExtendedLoginApiService, ReturnInfo, UpdateExtInfoResponse
 * and UpdateExtInfoRequest; it declares no members, leaving all work to MapExecutor and
 * subclasses.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.ReturnInfo
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.UpdateExtInfoResponse
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest

abstract class UpdateExtInfoExecutor :
    MapExecutor<ExtendedLoginApiService, ReturnInfo, UpdateExtInfoResponse, UpdateExtInfoRequest>()
