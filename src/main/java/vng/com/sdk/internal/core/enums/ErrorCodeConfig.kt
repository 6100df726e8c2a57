/*
 * Pairs an optional error code with an optional milliseconds string; both default to null.
 */
package vng.com.sdk.internal.core.enums

data class ErrorCodeConfig(
    val extendCode: BaseErrorCode? = null,
    val milliSeconds: String? = null
)
