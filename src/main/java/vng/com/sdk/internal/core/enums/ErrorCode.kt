package vng.com.sdk.internal.core.enums

import vng.com.sdk.R

/**
 * Danh sách các mã lỗi định nghĩa chỉ dành cho Android
 *
 */

enum class ErrorCode constructor(
	/**
	 * Mã lỗi nội bộ dành cho Android
	 */
	val errorCode: Int = -1,

	/**
	 * Mesage hiển thị khi gặp mỗi lỗi
	 */
	val errorMessageRes: Int = -1,

	/**
	 * Có lấy mã lỗi từ server hay không
	 */
	val isGetServerCode: Boolean = false
){
	/**
	 * Mã lỗi mặc định khi không gặp thấy lỗi
	 */
	NOCODE(-1, R.string.empty_msg),

	/**
	 * Lỗi không xác định
	 */
	UNKNOWN(9000, R.string.something_went_wrong),

	/**
	 * Lỗi mạng
	 */
	NETWORK_ERROR_CODE(9001, R.string.networkErrorMessage),

	/**
	 * Code or id được trả về null nhưng lại return errorCode là success (test trong trường hợp nhận response từ SDK)
	 */
	WRONG_DATA_CODE(9002, R.string.dataErrorMessage),

	/**
	 * Hủy login
	 */
	CANCEL_LOGIN_CODE(9003, R.string.skipLoginMessage),

	/**
	 * mk không đúng (Apple sig login)
	 */
	WRONG_SIG_APPLE_LOGIN_CODE(9004, R.string.wrong_sig),

	/**
	 * Bị huỷ bỏ khi đang đăng nhập (thoát màn hình đăng nhập Google Chrome client)
	 */
	SILENT_GOOGLE_CANCEL_CODE(9005, R.string.cancel),

	/**
	 * Khi xử lý consume đường lỗi getSkuDemails thất bại
	 */
	ITEM_NOT_FOUND_CHECK_ITEM_FROM_STORE_CODE(9006, R.string.productNotFoundMessage),

	/**
	 * Khi xử lý unlock đường lỗi getSkuDemails thất bại
	 */
	ITEM_NOT_FOUND_PURCHASE_ITEM_FROM_STORE_CODE(9007, R.string.productNotFoundMessage),

	/**
	 * Lỗi mua item nhưng hệ thống vẫn đang verify giao dịch
	 */
	ITEM_IS_VERIFYING_CODE(9008, R.string.mess_process_verify_dont_success),

	/**
	 * Hủy mua item
	 */
	PAYMENT_CANCEL_CODE(9009, R.string.purcharseCancelMessage),

	/**
	 * Chưa đăng nhập Google Play, cũng như các dịch vụ Google Play khác
	 */
	NOT_SIGN_IN_GOOGLE_PLAY_CODE(9010, R.string.notSignInGooglePlay),

	/**
	 * Không tìm thấy item đã đăng ký trong ListAll
	 */
	NOT_REGISTER_ITEM_CODE(9011, R.string.rewardPackageNotFound),

	/**
	 * Item đã được subscribe
	 */
	HAS_SUBSCRIPTION_CODE(9012, R.string.itemHasSubcription),

	/**
	 * Item đang chờ xử lý thanh toán = trạng thái status_pending
	 */
	PRODUCT_IS_PENDING_CODE(9013, R.string.productIsPending),

	/**
	 * Lỗi xảy ra do BillingError lúc mua hàng finish_purchase
	 */
	PURCHASE_FAILED_WITH_BILLING_ERROR_CODE(9014, R.string.purchase_failed),

	/**
	 * Lỗi xảy ra do không có purchase item từ messsge finish_purchase
	 */
	PURCHASE_FAILED_NOT_CONTAIN_PURCHASE_LIST_CODE(9015, R.string.purchase_failed),

	/**
	 * Người dùng hủy đăng nhập
	 */
	USER_CANCEL(7002, R.string.skipLoginMessage),

	/**
	 * Trường hợp đăng nhập bằng Firebase thất bại
	 */
	LOGIN_FAILED(7003, R.string.something_went_wrong),

	/**
	 * Thông tin đăng nhập của người dùng không hợp lệ
	 */
	INVALID_REQUEST(7005, R.string.something_went_wrong),

	/**
	 * Sai thông tin CLIENT_ID hoặc thiếu TIMESTAMP hoặc SIGNATURE
	 */
	INVALID_CLIENT(7006, R.string.something_went_wrong),

	/**
	 * GrantType không hợp lệ hoặc giá trị của grantType không đúng
	 */
	INVALID_GRANT(7007, R.string.ggidLoginInvalid),

	/**
	 * Người dùng được cấp ít Scope hơn yêu cầu
	 */
	INVALID_SCOPE(7008, R.string.something_went_wrong),

	/**
	 * responseType không hợp lệ hoặc giá trị của responseType không đúng
	 */
	UNSUPPORTED_RESPONSE_TYPE(7009, R.string.something_went_wrong),

	/**
	 * Đăng nhập bằng loại mà server không hỗ trợ
	 */
	UNSUPPORTED_GRANTED_TYPE(7010, R.string.something_went_wrong),

	/**
	 * Client chưa được đăng ký
	 */
	UNAUTHORIZED_CLIENT(7011, R.string.something_went_wrong),

	/**
	 * Giá trị code không đúng hoặc không tìm được AccessToken hoặc thiếu thông tin appID hoặc dataID hoặc deviceInfo
	 */
	UNAUTHORIZED_CODE(7012, R.string.something_went_wrong),

	/**
	 * Người dùng chưa liên kết với tài khoản GGID
	 */
	UNAUTHORIZED_TOKEN(7013, R.string.something_went_wrong),

	/**
	 * Token đã hết hạn => typeToken == access_token
	 */
	EXPIRED_ACCESS_TOKEN(7014, R.string.session_expired),

	/**
	 * Token đã hết hạn =>  typeToken == refresh_token
	 */
	EXPIRED_REFRESH_TOKEN(7015, R.string.session_expired),

	/**
	 * Tài khoản ngừng hoạt động
	 */
	INACTIVE_ACCESS_TOKEN(7016, R.string.session_expired),

	/**
	 * Nhân viên không được đăng nhập tài khoản thường
	 */
	ACCESS_DENIED(7017, R.string.something_went_wrong),

	/**
	 * Server gặp sự cố
	 */
	SERVER_ERROR(7018, R.string.something_went_wrong),

	/**
	 * Giá trị grantType or responseType phải là "internal"
	 */
	INTERNAL_TOKEN(7019, R.string.something_went_wrong),

	/**
	 * Sai tài khoản hoặc mật khẩu
	 */
	INVALID_USER_CREDENTIALS(7020, R.string.login_failed),

	/**
	 * Tài khoản đã được ràng buộc
	 */
	QUICK_LOGIN_ACCOUNT_BOUND(7021, R.string.your_account_has_been_bound_successfully),



	/**
	 * Không nhận dạng được lỗi bắt/mua item của payment (server)
	 */
	UNDEFINE_PAYMENT_ERROR_CODE(6000, R.string.something_went_wrong, true),

	/**
	 * Không nhận dạng được lỗi đăng nhập của client
	 */
	UNDEFINE_LOGIN_ERROR_CODE_VNG_GAMES(7000, R.string.something_went_wrong, true),

	/**
	 * Không nhận dạng được lỗi đăng nhập SDK sau khi đi qua hai server
	 */
	UNDEFINE_LOGIN_ERROR_CODE(8000, R.string.something_went_wrong),



	/**
	 * Không nhận dạng được lỗi của Login SDK (URL)
	 */
	LOGIN_SERVER_ERROR_CODE_1(8001, R.string.empty_msg),

	/**
	 * Lỗi chung ở Login SDK
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_500(8002, R.string.empty_msg),

	/**
	 * Lỗi chung ở Login SDK
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_404(8003, R.string.empty_msg),

	/**
	 * Server Login lỗi
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_1(8004, R.string.empty_msg),

	/**
	 * Server Login lỗi
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_2(8005, R.string.empty_msg),

	/**
	 * packageName không hợp lệ
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_101(8006, R.string.empty_msg),

	/**
	 * Đào tạo SDK cho game bị lỗi
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_102(8007, R.string.empty_msg),

	/**
	 * Đào tạo SDK cho game bị lỗi
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_103(8008, R.string.empty_msg),

	/**
	 * Sai các API base 64
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_104(8009, R.string.empty_msg),

	/**
	 * Sai các API base 64
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_105(8010, R.string.empty_msg),

	/**
	 * packageName không được trống
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_106(8011, R.string.empty_msg),

	/**
	 * packageName không hợp lệ
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_107(8012, R.string.empty_msg),

	/**
	 * Giá trị openId không hợp lệ
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_108(8013, R.string.empty_msg),

	/**
	 * Giá trị nickName không được trống
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_109(8014, R.string.empty_msg),

	/**
	 * API base64 lỗi tên
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_110(8015, R.string.empty_msg),

	/**
	 * API base64 lỗi tên
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_111(8016, R.string.empty_msg),

	/**
	 * API base64 lỗi tên
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_112(8017, R.string.empty_msg),

	/**
	 * API base64 lỗi tên
	 */
	LOGIN_SERVER_ERROR_CODE_MINUS_113(8018, R.string.empty_msg),



	/**
	 * Những lỗi mà server Payment không nhận dạng được
	 */
	PAYMENT_SERVER_ERROR_CODE_1(1, R.string.empty_msg),

	/**
	 * Giá trị của các API base64
	 */
	PAYMENT_SERVER_ERROR_CODE_MINUS_8(6002, R.string.empty_msg),

	/**
	 * Sai thông tin liên quan đến server IP
	 */
	PAYMENT_SERVER_ERROR_CODE_MINUS_70(6003, R.string.empty_msg),

	/**
	 * Sai thông tin liên quan đến server IP
	 */
	PAYMENT_SERVER_ERROR_CODE_MINUS_71(6004, R.string.empty_msg),

	/**
	 * Sai thông tin liên quan đến server IP
	 */
	PAYMENT_SERVER_ERROR_CODE_MINUS_72(6005, R.string.empty_msg),

	/**
	 * Sai thông tin liên quan đến server IP
	 */
	PAYMENT_SERVER_ERROR_CODE_MINUS_73(6006, R.string.empty_msg),


	/**
	 * ---- Error InAppMessage Service ----
	 */

	/**
	 * Lấy endpoint bị lỗi
	 */
	IN_APP_MESSAGE_GET_ENDPOINT_FAILED(2000, R.string.empty_msg, true),

	/**
	 * Lỗi kết nối ws usecase
	 */
	IN_APP_MESSAGE_WS_CONNECTION_FAILED(2001, R.string.empty_msg, true),

	/**
	 * Trường dữ liệu hoặc params bị lỗi (khi render tạo WebView popup)
	 */
	IN_APP_MESSAGE_RENDER_FAILED(2002, R.string.empty_msg, true)
}
