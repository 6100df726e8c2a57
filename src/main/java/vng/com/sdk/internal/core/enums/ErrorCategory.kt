/*
 * Fixed set of error categories; each is a singleton that passes its number to BaseErrorCode with
 * isAppend always false and carries a snake_case value string.
 */
package vng.com.sdk.internal.core.enums

sealed class ErrorCategory private constructor(
     errorCode: Int,
     val value: String
) : BaseErrorCode(errorCode, false) {
	data object Auth2 : ErrorCategory(1, "auth_error") {
		/**
		 * toString returns an upper-case label that differs from value, so Auth2 prints AUTH while
		 * value is auth_error.
		 */
		override fun toString() = "AUTH"
	}

	data object Apollo : ErrorCategory(2, "apollo_error") {
		override fun toString() = "APOLLO"
	}

	data object Network : ErrorCategory(3, "network_error") {
		override fun toString() = "NETWORK"
	}

	data object Unknown : ErrorCategory(4, "unknown_error") {
		override fun toString() = "UNKNOWN"
	}

	data object Centrifugo : ErrorCategory(5, "centrifugo_error") {
		override fun toString() = "CENTRIFUGO"
	}
}
