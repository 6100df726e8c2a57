/*
 * Wraps the user info for a login-success call and turns it into a LoginSuccessRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.requests.LoginSuccessRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class LoginSuccessUseCaseParam(val userInfo: UserInfo): UseCaseParam<LoginSuccessRequest>() {
	/**
	 * Builds a new LoginSuccessRequest on each call from the stored userInfo.
	 */
	fun toRequest(): LoginSuccessRequest = LoginSuccessRequest(
		userInfo = userInfo
	)
	
}
