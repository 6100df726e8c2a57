package vng.com.sdk.internal.core.data.models

import vng.com.sdk.R
import vng.com.sdk.internal.core.enums.ErrorCode
import vng.com.sdk.internal.core.enums.ErrorCodeConfig
import vng.com.sdk.internal.core.enums.ErrorSource
import vng.com.sdk.internal.core.enums.LoginType
import vng.com.sdk.internal.core.helper.extensions.getResourceString
import vng.com.sdk.internal.core.helper.extensions.isNotBlankSafe

/**
 * Represents an error object returned from the authentication service or internal SDK logic.
 *
 * This class encapsulates:
 * - A standardized [ErrorCode] used for internal handling
 * - A raw server message
 * - An optional code from the server
 * - An optional HTTP code
 * - Optional arguments used for formatting localized error messages
 *
 * Supports message resolution using string resources or server messages.
 *
 * @property errorCode Internal error code ([ErrorCode]) that maps to specific logic or localization.
 * @property serverMessage Optional message from the server.
 * @property serverCode Optional error code returned from the backend server.
 * @property httpCode Optional HTTP status code if applicable.
 * @property formatArgs Optional arguments for message formatting, e.g., [ErrorCodeConfig] or user inputs.
 */
data class ServiceError(
    private val errorCode: ErrorCode,
    private val serverMessage: String? = null,
    private val serverCode: String? = null,
    val httpCode: Int = 0,
    val formatArgs: Array<out Any> = emptyArray()
) {
    /**
     * Protocol and login keys are stored bare, while server codes carry a "login_" or "payment_"
     * prefix so that identical numeric keys from different sources map to different codes.
     */
    companion object {
        /**
         * Error keys mapped to [ErrorCode] values.
         * Used for mapping server responses to [ErrorCode] values.
         */
        private val errorCodeMap: HashMap<String, ErrorCode> = hashMapOf(
            // Protocol and client issues
            "cancel" to ErrorCode.USER_CANCEL,
            "login_failed" to ErrorCode.LOGIN_FAILED,
            "invalid_request" to ErrorCode.INVALID_REQUEST,
            "invalid_client" to ErrorCode.INVALID_CLIENT,
            "invalid_grant" to ErrorCode.INVALID_GRANT,
            "invalid_scope" to ErrorCode.INVALID_SCOPE,
            "unsupported_response_type" to ErrorCode.UNSUPPORTED_RESPONSE_TYPE,
            "unsupported_grant_type" to ErrorCode.UNSUPPORTED_GRANTED_TYPE,
            "unauthorized_client" to ErrorCode.UNAUTHORIZED_CLIENT,
            "unauthorized_code" to ErrorCode.UNAUTHORIZED_CODE,
            "unauthorized_token" to ErrorCode.UNAUTHORIZED_TOKEN,
            "expired_access_token" to ErrorCode.EXPIRED_ACCESS_TOKEN,
            "expired_refresh_token" to ErrorCode.EXPIRED_REFRESH_TOKEN,
            "inactive_access_token" to ErrorCode.INACTIVE_ACCESS_TOKEN,
            "access_denied" to ErrorCode.ACCESS_DENIED,
            "server_error" to ErrorCode.SERVER_ERROR,
            "internal_error" to ErrorCode.INTERNAL_TOKEN,

            // Login-related errors
            "invalid_user_credentials" to ErrorCode.INVALID_USER_CREDENTIALS,
            "quick_login_account_bound" to ErrorCode.QUICK_LOGIN_ACCOUNT_BOUND,

            // Specific login server error codes
            "login_1" to ErrorCode.LOGIN_SERVER_ERROR_CODE_1,
            "login_-500" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_500,
            "login_-404" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_404,
            "login_-1" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_1,
            "login_-2" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_2,
            "login_-101" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_101,
            "login_-102" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_102,
            "login_-103" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_103,
            "login_-104" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_104,
            "login_-105" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_105,
            "login_-106" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_106,
            "login_-107" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_107,
            "login_-108" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_108,
            "login_-109" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_109,
            "login_-110" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_110,
            "login_-111" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_111,
            "login_-112" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_112,
            "login_-113" to ErrorCode.LOGIN_SERVER_ERROR_CODE_MINUS_113,

            // Payment server error codes
            "payment_1" to ErrorCode.PAYMENT_SERVER_ERROR_CODE_1,
            "payment_-8" to ErrorCode.PAYMENT_SERVER_ERROR_CODE_MINUS_8,
            "payment_-70" to ErrorCode.PAYMENT_SERVER_ERROR_CODE_MINUS_70,
            "payment_-71" to ErrorCode.PAYMENT_SERVER_ERROR_CODE_MINUS_71,
            "payment_-72" to ErrorCode.PAYMENT_SERVER_ERROR_CODE_MINUS_72,
            "payment_-73" to ErrorCode.PAYMENT_SERVER_ERROR_CODE_MINUS_73
        )

        @Suppress("LongParameterList")
        fun create(
            key: String,
            message: String? = null,
            type: ErrorSource = ErrorSource.UNKNOWN,
            httpCode: Int = 0,
            loginType: LoginType? = null,
            vararg formatArgs: Any
        ): ServiceError {
            // e.g. key "-101" from the login server is looked up as "login_-101". A key missing
            // from the map falls back to that source's UNDEFINE_* code instead of failing.
            val errorCode = when (type) {
                ErrorSource.LOGIN_SERVER -> errorCodeMap["login_$key"]
                    ?: ErrorCode.UNDEFINE_LOGIN_ERROR_CODE

                ErrorSource.PAYMENT_SERVER -> errorCodeMap["payment_$key"]
                    ?: ErrorCode.UNDEFINE_PAYMENT_ERROR_CODE

                // This source uses the key without a prefix, so protocol keys such as
                // "invalid_grant" resolve here.
                ErrorSource.GGID_TYPE -> errorCodeMap[key]
                    ?: ErrorCode.UNDEFINE_LOGIN_ERROR_CODE_VNG_GAMES

                else -> ErrorCode.UNKNOWN
            }
            return ServiceError(
                errorCode = errorCode,
                serverMessage = when {
                    // A sign-up cancel with a non-empty message swaps that message for the
                    // localized skip-register text, formatted with formatArgs. A null or empty
                    // message is passed through unchanged.
                    loginType == LoginType.ZINGID_SIGN_UP
                            && errorCode == ErrorCode.USER_CANCEL && message.isNullOrEmpty().not() ->
                        R.string.skipRegisterMessage.getResourceString(*formatArgs)

                    else -> message
                },
                serverCode = if (errorCode.isGetServerCode) {
                    // The raw key is kept only when the resolved code is flagged fetchFromServer.
                    // Otherwise buildErrorCode leaves the server segment out.
                    key
                } else {
                    null
                },
                httpCode = httpCode,
                formatArgs = formatArgs
            )
        }
    }

    /**
     * Read-only access to the private constructor property.
     */
    val code: ErrorCode
        get() = errorCode

    /**
     * Builds a complete error code string using the internal code, server code and optional extended config.
     *
     * Format: `errorCode[-serverCode][-extendedCode][-milliSeconds]`
     *
     * @return A formatted error code string.
     */
    fun buildErrorCode(): String {
        // Only the first ErrorCodeConfig in formatArgs is used; any later ones are ignored.
        val ggidConfig = formatArgs.filterIsInstance<ErrorCodeConfig>().firstOrNull()
        val builder = StringBuilder()
        builder.append(code.errorCode)
        // Each segment is appended only when it is non-blank. Negative server keys give a double
        // hyphen, e.g. code 2001 with key "-101" builds "2001--101".
        serverCode?.takeIf { it.isNotBlankSafe() }?.also { builder.append("-$it") }
        // The extended code is added only when its config marks it appendable.
        ggidConfig?.extendCode?.takeIf { it.isAppend }?.errorCode?.toString()
            ?.takeIf { it.isNotBlankSafe() }?.also { builder.append("-$it") }
        ggidConfig?.milliSeconds?.takeIf { it.isNotBlankSafe() }
            ?.also { builder.append("-$it") }
        return builder.toString()
    }

    /**
     * Builds a human-readable error message with embedded error code.
     *
     * If a server message exists, it is used. Otherwise, a fallback message is resolved using
     * the error message resource of [errorCode] and the non-config [formatArgs]. The formatted
     * error code is appended unless the code is [ErrorCode.NOCODE] or already part of the message.
     *
     * @return A localized or server-defined error message with formatted code.
     */
    fun buildMessage(): String {
        // Config objects are stripped so they do not fill the string-resource placeholders meant
        // for user arguments.
        val safeArgs = formatArgs.filterNot { it is ErrorCodeConfig }
        // A blank server message counts as absent, and the message then comes from the code's
        // resource.
        val message = if (serverMessage.isNotBlankSafe()) {
            serverMessage
        } else {
            this.code.errorMessageRes.getResourceString(*safeArgs.toTypedArray())
        }
        return buildString {
            // The space is appended even when the suffix below is empty.
            append(message)
            append(" ")
            // The bracketed code is omitted for NOCODE, or when the message text already contains
            // the code number, so it does not appear twice.
            append(
                if (this@ServiceError.code == ErrorCode.NOCODE || message == null || message.contains(this@ServiceError.code.errorCode.toString())) {
                    ""
                } else {
                    "[${buildErrorCode()}]"
                }
            )
        }
    }

    /**
     * Replaces the data-class field dump, so string templates and logs show the user-facing
     * message with its code.
     */
    override fun toString(): String {
        return buildMessage()
    }
}
