/*
 * Sealed root of error codes: an integer code (default -1) and an append flag (default true).
 */
package vng.com.sdk.internal.core.enums

sealed class BaseErrorCode(
     val errorCode: Int = -1,
     val isAppend: Boolean = true
)
