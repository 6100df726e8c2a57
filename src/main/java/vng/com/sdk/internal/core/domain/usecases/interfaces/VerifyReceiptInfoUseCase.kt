/*
 * Abstract BaseUseCase specialization pairing ReceiptInfoRequest with StatusResult as its first
 * type argument, with no added members.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.StatusResult
import vng.com.sdk.internal.core.domain.repositories.LifecycleBinder
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.usecases.BaseUseCase

/**
 * The spread passes each LifecycleBinder on to the base vararg.
 */
abstract class VerifyReceiptInfoUseCase(vararg override var repositories: LifecycleBinder) :
    BaseUseCase<StatusResult, HashMap<String, Any>, ReceiptInfoRequest,
            VerifyReceiptInfoUseCaseParam>(repositories = *repositories)
