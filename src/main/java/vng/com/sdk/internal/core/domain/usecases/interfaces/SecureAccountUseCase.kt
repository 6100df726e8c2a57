/*
 * Abstract BaseUseCase specialization for SecureRequest whose first type argument is
 * LoginResponse; concrete subclasses provide the behaviour.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.LoginResponse
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.SecureRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The repositories are overridden as a var and spread into the base.
 */
abstract class SecureAccountUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<LoginResponse, HashMap<String, Any>, SecureRequest,
            SecureAccountUseCaseParam>(repositories = *repositories)
