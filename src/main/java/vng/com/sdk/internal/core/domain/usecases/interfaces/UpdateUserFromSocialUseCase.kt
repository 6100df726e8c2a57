/*
 * Abstract BaseUseCase specialization for BaseUpdateUserRequest whose first type argument is
 * UserInfo, taken from the non-internal core models package.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.BaseUpdateUserRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The vararg binders are spread into the base's repositories.
 */
abstract class UpdateUserFromSocialUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<UserInfo, HashMap<String, Any>, BaseUpdateUserRequest,
            UpdateUserFromSocialUseCaseParam>(repositories = *repositories)
