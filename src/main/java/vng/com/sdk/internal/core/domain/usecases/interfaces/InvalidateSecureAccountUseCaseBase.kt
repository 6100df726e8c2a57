/*
 * Fixes BaseUseCase's type arguments for invalidating a secure account, with String first and
 * InvalidateSecureAccountUseCaseParam last. The vararg repositories are forwarded to the base
 * constructor with the spread operator.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.InvalidateSecureAccountRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class InvalidateSecureAccountUseCaseBase
    (
    vararg override var repositories: LifecycleBinder
) : BaseUseCase<String, HashMap<String, Any>, InvalidateSecureAccountRequest,
        InvalidateSecureAccountUseCaseParam>(*repositories)
