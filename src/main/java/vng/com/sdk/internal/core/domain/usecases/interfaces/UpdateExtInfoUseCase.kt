/*
 * Abstract BaseUseCase specialization for UpdateExtInfoRequest whose first type argument is
 * ReturnInfo; subclasses supply all behaviour.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.ReturnInfo
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The repositories are forwarded with a spread, since an array cannot fill a vararg directly.
 */
abstract class UpdateExtInfoUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<ReturnInfo, HashMap<String, Any>, UpdateExtInfoRequest,
            UpdateExtInfoUseCaseParam>(repositories = *repositories)
