package vng.com.sdk.internal.core.payment

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.ui.base.BaseDialogFragment

/**
 * OK-button action that reruns reward registration for the same reward and purchase.
 */
class RewardRetryAction(
    private val manager: PaymentQueueManager,
    private val rewardInfo: RewardInfo,
    private val purchase: Purchase
) : (BaseDialogFragment.DialogButton) -> Unit {
    override fun invoke(button: BaseDialogFragment.DialogButton) {
        manager.registerReward(
            rewardInfo, purchase
        )
    }
}
