/*
 * Defines a closed set of SDK error kinds as singleton data objects, each passing a fixed integer
 * code to BaseErrorCode and overriding toString with an upper-case tag. Because the class is
 * sealed, a when over SdkErrorType2 can be exhaustive without an else branch, and each case is a
 * single object, so equality is identity. Codes run from 1 to 33 with no gaps or repeats, but
 * declaration order does not follow code order.
 */
package vng.com.sdk.internal.core.enums

/**
 * The constructor parameter is not a property here; the code is only forwarded to BaseErrorCode,
 * so anything reading it goes through that base type.
 */
sealed class SdkErrorType2(errorCode: Int) : BaseErrorCode(errorCode) {

    /**
     * Code 1; this tag, like every other here, replaces the default data-object toString, which
     * would otherwise print the object name PermissionError.
     */
    data object PermissionError : SdkErrorType2(1) {
        override fun toString(): String {
            return "PERMISSION"
        }

    }

    data object ApiError : SdkErrorType2(2) {
        override fun toString(): String {
            return "API"
        }
    }

    /**
     * Takes code 4 although it is declared before SendLogLoginError with code 3, so code order
     * cannot be inferred from position.
     */
    data object ApiMutexError : SdkErrorType2(4) {
        override fun toString(): String {
            return "API_MUTEX"
        }
    }

    data object SendLogLoginError : SdkErrorType2(3) {
        override fun toString(): String {
            return "SEND_LOG_LOGIN"
        }
    }

    data object ConsumeError : SdkErrorType2(5) {
        override fun toString(): String {
            return "CONSUME"
        }
    }

    data object QueryInventoryError : SdkErrorType2(6) {
        override fun toString(): String {
            return "QUERY_INVENTORY"
        }
    }

    data object QueryProductDetailError : SdkErrorType2(7) {
        override fun toString(): String {
            return "QUERY_PRODUCT_DETAIL"
        }
    }

    data object GetProductListError : SdkErrorType2(8) {
        override fun toString(): String {
            return "GET_PRODUCT_LIST"
        }
    }

    data object PayStoreError : SdkErrorType2(9) {
        override fun toString(): String {
            return "PAY_STORE"
        }
    }

    data object CreateOrderError : SdkErrorType2(10) {
        override fun toString(): String {
            return "CREATE_ORDER"
        }
    }

    /**
     * The two receipt-verification kinds differ both in code, 11 versus 12, and in tag, so they
     * stay distinguishable numerically and in logs.
     */
    data object VerifyReceiptWithoutRetryError : SdkErrorType2(11) {
        override fun toString(): String {
            return "VERIFY_RECEIPT_WITHOUT_RETRY"
        }
    }

    data object VerifyReceiptError : SdkErrorType2(12) {
        override fun toString(): String {
            return "VERIFY_RECEIPT"
        }
    }

    /**
     * Code 14 precedes code 13 in the source; CreateUserVngIdError below holds 13.
     */
    data object CreateUserError : SdkErrorType2(14) {
        override fun toString(): String {
            return "CREATE_USER"
        }
    }

    /**
     * The tag spells VNGGAMEID while the object name says VngId; the same holds for the VngId
     * kinds with codes 15, 17 and 19.
     */
    data object CreateUserVngIdError : SdkErrorType2(13) {
        override fun toString(): String {
            return "CREATE_USER_VNGGAMEID"
        }
    }

    data object UpdateUserGuestVngIdError : SdkErrorType2(15) {
        override fun toString(): String {
            return "UPDATE_USER_GUEST_VNGGAMEID"
        }
    }

    data object UpdateUserGuestError : SdkErrorType2(16) {
        override fun toString(): String {
            return "UPDATE_USER_GUEST"
        }
    }

    data object UpdateUserVngIdError : SdkErrorType2(17) {
        override fun toString(): String {
            return "UPDATE_USER_VNGGAMEID"
        }
    }

    data object UpdateUserError : SdkErrorType2(18) {
        override fun toString(): String {
            return "UPDATE_USER"
        }
    }

    /**
     * Code 19; the seven Fb kinds that follow take the consecutive codes 20 through 26.
     */
    data object RefreshTokenVngIdError : SdkErrorType2(19) {
        override fun toString(): String {
            return "REFRESH_TOKEN_VNGGAMEID"
        }
    }

    data object FbGetFriendError : SdkErrorType2(20) {
        override fun toString(): String {
            return "FB_GET_FRIEND"
        }
    }

    data object FbGetProfileError : SdkErrorType2(21) {
        override fun toString(): String {
            return "FB_GET_PROFILE"
        }
    }

    data object FbLoginGetFriendError : SdkErrorType2(22) {
        override fun toString(): String {
            return "FB_LOGIN_GET_FRIEND"
        }
    }

    data object FbLoginInviteFriendError : SdkErrorType2(23) {
        override fun toString(): String {
            return "FB_LOGIN_INVITE_FRIEND"
        }
    }

    data object FbLoginError : SdkErrorType2(24) {
        override fun toString(): String {
            return "FB_LOGIN"
        }
    }

    data object FbInviteFriendError : SdkErrorType2(25) {
        override fun toString(): String {
            return "FB_INVITE_FRIEND"
        }
    }

    data object FbShareError : SdkErrorType2(26) {
        override fun toString(): String {
            return "FB_SHARE"
        }
    }

    /**
     * The three Zl kinds take the consecutive codes 27 to 29.
     */
    data object ZlGetProfileError : SdkErrorType2(27) {
        override fun toString(): String {
            return "ZL_GET_PROFILE"
        }
    }

    data object ZlLoginHandleTokenError : SdkErrorType2(28) {
        override fun toString(): String {
            return "ZL_LOGIN_HANDLE_TOKEN"
        }
    }

    data object ZlLoginError : SdkErrorType2(29) {
        override fun toString(): String {
            return "ZL_LOGIN"
        }
    }

    data object GgLoginError : SdkErrorType2(30) {
        override fun toString(): String {
            return "GG_LOGIN"
        }
    }

    /**
     * Code 31 sits between the login kinds rather than beside the API or local kinds.
     */
    data object NoInternetError : SdkErrorType2(31) {
        override fun toString(): String {
            return "NO_INTERNET"
        }
    }

    data object ApLoginError : SdkErrorType2(32) {
        override fun toString(): String {
            return "AP_LOGIN"
        }
    }

    /**
     * Holds 33, the highest code, so a new kind taking any value from 1 to 33 would repeat an
     * existing code.
     */
    data object LocalError : SdkErrorType2(33) {
        override fun toString(): String {
            return "LOCAL"
        }
    }
}
