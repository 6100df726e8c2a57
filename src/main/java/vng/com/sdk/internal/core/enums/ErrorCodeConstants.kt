package vng.com.sdk.internal.core.enums

/**
 * Holds 9003, the same number as ErrorCode.CANCEL_LOGIN_CODE; keep both equal.
 */
object ErrorCodeConstants {

	/**
	 * Abort or skip login
	 */
	const val cancelLoginCode = 9003

}
