package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.EmailForgotPasswordRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * Uses BaseUseCase with 4 generic type parameters:
 * - T: Domain model (EmailForgotPassword)
 * - R: Raw response type (HashMap<String, Any>)
 * - D: Request data type (EmailForgotPasswordRequest)
 * - P: Param type (EmailForgotPasswordUseCaseParam)
 */
abstract class EmailForgotPasswordUseCase(
	override vararg var repositories: LifecycleBinder
) : BaseUseCase<EmailForgotPassword, HashMap<String, Any>, EmailForgotPasswordRequest, EmailForgotPasswordUseCaseParam>(*repositories)
