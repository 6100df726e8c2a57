package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ZingIDForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * Uses BaseUseCase with 4 generic type parameters:
 * - T: Domain model (Boolean)
 * - R: Raw response type (HashMap<String, Any>)
 * - D: Request data type (ZingIDForgotPasswordRequest)
 * - P: Param type (ZingIDForgotPasswordUseCaseParam)
 */
abstract class ZingIDForgotPasswordUseCase(
	override vararg var repositories: LifecycleBinder
) : BaseUseCase<Boolean, HashMap<String, Any>, ZingIDForgotPasswordRequest, ZingIDForgotPasswordUseCaseParam>(*repositories)
