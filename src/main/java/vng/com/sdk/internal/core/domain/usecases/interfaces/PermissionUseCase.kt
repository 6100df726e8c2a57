/*
 * Binds BaseUseCase to PermissionResult and PermissionRequest, and takes LifecycleBinder varargs
 * that are spread into the base constructor in call order.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.remote.responses.PermissionResult
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.PermissionRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class PermissionUseCase(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase<PermissionResult, HashMap<String, Any>, PermissionRequest, PermissionUseCaseParam>(
    *repositories
)
