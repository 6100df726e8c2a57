/*
 * The four operations PaymentFragment can run, chosen through its presenter's currentAction.
 */
package vng.com.sdk.internal.core.ui.fragments.payment

enum class PaymentAction {
    PAY,
    CHECK_ITEM_REWARD,
    VERIFY_REWARD,
    GET_PRODUCT_LIST
}
