/*
 * Data-class exception that pairs a message with an isRetry flag.
 */
package vng.com.sdk.internal.core.payment.models

data class RewardError(override var message: String?, val isRetry: Boolean) : Exception(message)
