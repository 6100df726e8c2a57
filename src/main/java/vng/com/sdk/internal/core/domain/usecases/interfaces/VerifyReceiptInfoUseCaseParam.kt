/*
 * Wraps a raw string-keyed map as the parameter for a ReceiptInfoRequest, with no typed fields.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class VerifyReceiptInfoUseCaseParam(
    val params: HashMap<String, Any>
) : UseCaseParam<ReceiptInfoRequest>()
