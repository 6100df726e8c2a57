/*
 * Lists four purchase verification states: unknown, verifying, pending verify and consume.
 */
package vng.com.sdk.internal.core.data.models

enum class PurchaseVerifyState {
    UNKNOWN, VERIFYING, PENDING_VERIFY, CONSUME
}
