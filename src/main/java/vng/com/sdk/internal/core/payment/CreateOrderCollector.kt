/*
 * Turns the create-order flow into a Play services task: each Resource from CreateOrderUseCase
 * either completes the TaskCompletionSource whose task PaymentQueueManager.createOrder returned,
 * or fails it with an Exception. Failures carry only a built message, and a missing connection
 * fails at once, with no dialog or retry. Variants not matched below are ignored, so the task
 * stays open until a later emission settles it.
 */
package vng.com.sdk.internal.core.payment

import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.internal.core.ResourceFetcher
import vng.com.sdk.internal.core.data.models.ServiceError
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.SdkErrorType2

class CreateOrderCollector(
    private val source: TaskCompletionSource<Long>,
) : FlowCollector<Resource<Long>> {
    override suspend fun emit(value: Resource<Long>) {
        when (value) {
            is Resource.NoInternetResult -> {
                // The network message is formatted with the create-order error type, so it reads
                // differently from the verify-receipt one built in VerifyResultCollector.
                val errorMessage = ServiceError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    formatArgs = arrayOf(ErrorCodeConfig(SdkErrorType2.CreateOrderError))
                ).buildMessage()
                source.setException(Exception(errorMessage))
            }

            is Resource.SuccessResult -> {
                source.setResult(ResourceFetcher.fetch(value))
            }

            is Resource.ErrorResult -> {
                source.setException(Exception(value.errorDetail.buildMessage()))
            }

            is Resource.ClientErrorResult -> {
                source.setException(Exception(value.errorDetail.buildMessage()))
            }
            else -> {}
        }
    }
}
