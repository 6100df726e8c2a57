/*
 * Declares the billing operations a payment backend must provide, with each one handing back an
 * asynchronous Play services Task so callers chain on completion. The only exception is
 * processPurchases, which takes a batch of purchases and returns a MultipleTaskCompletionSource
 * instead. Implementations also extend BaseLifecycleComponent.
 */
package vng.com.sdk.internal.core.payment.interfaces

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Task
import vng.com.sdk.core.data.models.PaymentInfo
import vng.com.sdk.core.data.models.SkuDetails
import vng.com.sdk.internal.core.helper.BaseLifecycleComponent
import vng.com.sdk.internal.core.payment.MultipleTaskCompletionSource

abstract class PaymentGateway() : BaseLifecycleComponent() {
    abstract fun launchPurchase(
        productDetails: ProductDetails, paymentInfo: PaymentInfo, orderNumber: Long
    ): Task<Purchase>

    abstract fun acknowledgePurchase(purchase: Purchase): Task<Purchase>
    abstract fun consumePurchase(itemId: String?, purchaseToken: String): Task<Boolean>
    abstract fun queryProductDetails(paymentInfo: PaymentInfo): Task<ProductDetails?>
    abstract fun processPurchases(purchases: MutableList<Purchase?>): MultipleTaskCompletionSource
    abstract fun querySkuDetails(productId: List<String>): Task<List<SkuDetails>?>
    abstract fun queryPurchases(): Task<MutableList<Purchase?>?>
    abstract fun restorePurchases(): Task<Purchase?>
}
