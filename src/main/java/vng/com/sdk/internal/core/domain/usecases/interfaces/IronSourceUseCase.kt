/*
 * Fixes BaseUseCase's type arguments for IronSource work: SdkEvent results, HashMap<String, Any>,
 * IronSourceRequest, and IronSourceUseCaseParams as the input.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.IronSourceRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

abstract class IronSourceUseCase: BaseUseCase<SdkEvent,
        HashMap<String, Any>,
        IronSourceRequest,
        IronSourceUseCaseParams<IronSourceRequest>>()
