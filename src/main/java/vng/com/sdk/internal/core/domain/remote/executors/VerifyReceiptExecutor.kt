/*
 * Binds MapExecutor's type arguments to BillingApiService, StatusResult, VerifyReceiptInfoResponse
 * and ReceiptInfoRequest; it declares no members, leaving all work to MapExecutor and subclasses.
 */
package vng.com.sdk.internal.core.domain.remote.executors

import vng.com.sdk.internal.core.data.models.StatusResult
import vng.com.sdk.internal.core.domain.remote.apiService.BillingApiService
import vng.com.sdk.internal.core.domain.remote.responses.VerifyReceiptInfoResponse
import vng.com.sdk.internal.core.domain.requests.ReceiptInfoRequest

abstract class VerifyReceiptExecutor :
    MapExecutor<BillingApiService, StatusResult, VerifyReceiptInfoResponse, ReceiptInfoRequest>()
