/*
 * Each status carries the lowercase text, such as "canceled", that value returns.
 */
package vng.com.sdk.core.enums

/** Outcome of an in-app purchase as the analytics events report it. */
enum class IAPStatus(val value: String) {
    CANCELED("canceled"),
    FAILED("failed"),
    SUCCESS("success"),
}
