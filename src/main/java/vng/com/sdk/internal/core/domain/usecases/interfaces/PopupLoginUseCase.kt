/*
 * Binds BaseUseCase to PopupLogin results from PopupLoginRequest, overriding the LifecycleBinder
 * varargs as a var and spreading them into BaseUseCase.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.PopupLogin
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class PopupLoginUseCase(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase<PopupLogin, HashMap<String, Any>, PopupLoginRequest, PopupLoginUseCaseParam>(
    *repositories
)
