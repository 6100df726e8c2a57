/*
 * Binds MapExecutor to ExtendedLoginApiService, producing UserInfo from UserInfoResponse; the
 * request type is the ICreateUserRequest interface, so any implementation of it fits.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.remote.apiService.ExtendedLoginApiService
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest

abstract class CreateUserExecutor : MapExecutor<ExtendedLoginApiService, UserInfo, UserInfoResponse, ICreateUserRequest>()
