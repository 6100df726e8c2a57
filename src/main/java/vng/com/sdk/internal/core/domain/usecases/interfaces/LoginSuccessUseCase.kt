/*
 * Declares the abstract login-success use case over BaseUseCase and adds one suspend hook that
 * subclasses implement to send a login log.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import kotlinx.coroutines.flow.Flow
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.LoginSuccessRequest
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class LoginSuccessUseCase(
	override vararg var repositories: LifecycleBinder
): BaseUseCase<Boolean, HashMap<String, Any>, LoginSuccessRequest, LoginSuccessUseCaseParam>(*repositories) {
	/**
	 * The three optional arguments default to null, so a caller may pass only isSuccess; the
	 * outcome comes back as a Flow of Resource<String>.
	 */
	abstract suspend fun sendLogLogin(
		isSuccess: Boolean,
		sdkErrorCode: String? = null,
		sdkErrorMessage: String? = null,
		isActiveAction: Boolean? = null,
	): Flow<Resource<String>>
}
