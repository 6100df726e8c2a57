package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.TaskCompletionSource
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

/**
 * OK-button action that reruns reward registration for the same reward and purchase; its result
 * completes the first try's [source].
 */
class RewardRetryAction(
    private val manager: PaymentQueueManager,
    private val rewardInfo: RewardInfo,
    private val purchase: Purchase,
    private val source: TaskCompletionSource<Pair<Int, String>>
) : (BaseDialogFragment.DialogButton) -> Unit {
    override fun invoke(button: BaseDialogFragment.DialogButton) {
        manager.registerReward(
            rewardInfo, purchase
        ).addOnSuccessListener { source.setResult(it) }.addOnFailureListener { source.setException(it) }
    }
}
