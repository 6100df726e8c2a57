package vng.com.sdk.internal.core.enums

/**
 * Tells apart GGID, login-server and payment-server codes; UNKNOWN covers any code the SDK cannot
 * attribute.
 */
enum class ErrorSource{
	/**
	 * Đối với tất cả mã lỗi mà sdk không kiểm soát được
	 * (VD: bắt payment viết lỗi tren server, sdk e tự viết các mã lỗi không nằm trong các dịch vụ của ggid, bị ban ip..)
	 */
	UNKNOWN,

	/**
	 * Mã lỗi của GGID (ở service User)
	 */
	GGID_TYPE,

	/**
	 * Mã lỗi của Login SDK (ở các service: Login [với Social là Quick login])
	 */
	LOGIN_SERVER,

	/**
	 * Mã lỗi của Payment Module (ở các service: Payment, Shop, ListAll)
	 */
	PAYMENT_SERVER
}
