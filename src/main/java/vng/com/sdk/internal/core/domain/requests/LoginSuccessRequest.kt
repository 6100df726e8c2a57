/*
 * Carries the logged-in user's UserInfo as a request with no host of its own.
 */
package vng.com.sdk.internal.core.domain.requests

import vng.com.sdk.core.data.models.UserInfo

data class LoginSuccessRequest(val userInfo: UserInfo) : BaseRequestWithoutHost()
