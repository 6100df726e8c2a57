package vng.com.sdk.internal.core.helper

object ResultCodes {
    /**
     * Codes returned by the server. The token errors are negative, while 432 means the app version
     * is unsupported.
     */
    const val CODE_SUCCESS = 1 // Successfully
    const val CODE_INVALID_TOKEN = -21 // Token không đúng, hoặc không tìm tới được lịch sử Token
    const val CODE_EXPIRED_TOKEN = -22 // Token hết hạn
    const val CODE_APP_VERSION = 432 // Version không được hỗ trợ
}
