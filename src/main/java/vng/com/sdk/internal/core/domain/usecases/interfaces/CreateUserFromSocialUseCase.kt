package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * Uses BaseUseCase with 4 generic type parameters:
 * - T: Domain model (UserInfo)
 * - R: Raw response type (HashMap<String, Any>)
 * - D: Request data type (ICreateUserRequest)
 * - P: Param type (CreateUserFromSocialUseCaseParam)
 */
abstract class CreateUserFromSocialUseCase(
	override vararg var repositories: LifecycleBinder
) : BaseUseCase<UserInfo, HashMap<String, Any>, ICreateUserRequest, CreateUserFromSocialUseCaseParam>(*repositories)
