/*
 * Fixes BaseUseCase's type arguments for secure-account initialization, with SecureInfo first and
 * InitSecureAccountUseCaseParam last. Subclasses pass any number of LifecycleBinder repositories,
 * which are spread into the base constructor.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class InitSecureAccountUseCaseBase(
    vararg override var repositories: LifecycleBinder
) : BaseUseCase<SecureInfo, HashMap<String, Any>, InitSecureAccountRequest,
        InitSecureAccountUseCaseParam>(*repositories)
