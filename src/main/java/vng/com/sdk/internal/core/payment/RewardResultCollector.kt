/*
 * Turns each Resource from reward registration into the outcome of the task returned by
 * PaymentQueueManager.registerReward. Success gives the status code paired with the payload
 * string, and server and client errors fail with the built message. A missing connection does not
 * complete the task: it shows an error dialog with one OK button, and that button's
 * RewardRetryAction completes the task later. Each further no-internet result shows the dialog
 * again.
 */
package vng.com.sdk.internal.core.payment

import android.graphics.Color
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.flow.FlowCollector
import vng.com.sdk.R
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.domain.resources.Resource
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.ui.ErrorDialogPresenter
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

class RewardResultCollector(
    private val manager: PaymentQueueManager,
    private val rewardInfo: RewardInfo,
    private val purchase: Purchase,
    private val source: TaskCompletionSource<Pair<Int, String>>,
) : FlowCollector<Resource<String>> {
    override suspend fun emit(value: Resource<String>) {
        // Only the no-internet branch below uses this one-button config, which is white OK text on
        // the SDK dialog button background.
        val dialogButtonConfig = arrayOf(
            PaymentOptionHelper.applyStep(
            BaseDialogFragment.TextConfig(
                text = R.string.ok.getResourceString()
            ), Color.WHITE, false,
            BaseDialogFragment.DialogButton(0).setBackgroundResource(R.drawable.sdk_diablog_button)
            ))
        when (value) {
            is Resource.NoInternetResult -> {
                // This source is completed by the retry: pressing OK calls registerReward again
                // with the same reward and purchase.
                ErrorDialogPresenter
                    .showErrorDialog(dialogButtonConfig,
                        RewardRetryAction(
                            manager, rewardInfo, purchase, source
                        )
                    )
            }

            is Resource.SuccessResult -> {
                // For example, statusCode 1 with payload "abc" completes the task with Pair(1,
                // "abc").
                source.setResult(Pair(value.statusCode, value.payload))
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
