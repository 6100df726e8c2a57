/*
 * Turns a completed billing Purchase and the reward's user, server and role ids into the body that
 * registers the reward through the payment request path.
 */
package vng.com.sdk.internal.core.domain.requests

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo

/**
 * Delivers the pre-registration reward bought with this purchase.
 */
class RewardRegistrationRequest(
    val rewardInfo: RewardInfo,
    val purchase: Purchase,
    val gameInfo: GameInfo
) : PaymentRequest() {
    /**
     * Only the first product id of the purchase is sent; a purchase with no products sends null
     * for productID.
     */
    override fun createBody(): HashMap<String, Any?> = hashMapOf(
        "gameID" to gameInfo.gameId,
        "productID" to purchase.products.firstOrNull(),
        "purchaseToken" to purchase.purchaseToken,
        "orderNumber" to purchase.orderId,
        "userID" to rewardInfo.userID,
        "serverID" to rewardInfo.serverID,
        "roleID" to rewardInfo.roleID
    )
}
