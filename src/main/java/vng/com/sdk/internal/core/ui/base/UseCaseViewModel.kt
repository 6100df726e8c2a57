/*
 * Hands its use cases to BaseViewModel and also exposes them through the overridden useCases
 * property.
 */
package vng.com.sdk.internal.core.ui.base

import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class UseCaseViewModel(vararg usecases: BaseUseCase<*, *, *, *>) :
    BaseViewModel(*usecases) {

    override var useCases: Array<out BaseUseCase<*, *, *, *>> = usecases
}
