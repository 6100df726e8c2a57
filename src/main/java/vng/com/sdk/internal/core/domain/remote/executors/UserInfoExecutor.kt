package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest

/**
 * Uses ExtendedLoginApiService with UserInfo, UserInfoResponse and BaseUpdateUserRequest. Concrete
 * behaviour lives in subclasses.
 */
abstract class UserInfoExecutor :
    MapExecutor<ExtendedLoginApiService, UserInfo, UserInfoResponse, BaseUpdateUserRequest>()
