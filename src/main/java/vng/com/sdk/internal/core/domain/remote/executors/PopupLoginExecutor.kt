/*
 * Binds MapExecutor to LogApiService, producing PopupLogin from PopupLoginResponse for a
 * PopupLoginRequest whose null body values are dropped.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.remote.apiService.LogApiService
import vng.com.sdk.internal.core.domain.remote.responses.PopupLoginResponse
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest

abstract class PopupLoginExecutor : MapExecutor<LogApiService, PopupLogin, PopupLoginResponse, PopupLoginRequest>()
