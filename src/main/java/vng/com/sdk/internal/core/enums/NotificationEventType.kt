package vng.com.sdk.internal.core.enums

/**
 * Ordinals follow declaration order, so inserting entries shifts later ordinals.
 */
enum class NotificationEventType {
	/**
	 * Tin nhắn mới
	 */
	NEW_MESSAGE,

	/**
	 * Lịch sử phiên tư vấn
	 */
	NEXT_SESSION
}
